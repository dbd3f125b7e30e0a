/*
 * Reads the step's state from the view model's container through observeState, so the screen
 * recomposes on each new state, and takes its colours from the state's style. Each colour falls
 * back through styleColor to a default when the style or the value is missing: white for the texts
 * and the allow button, the step's background colour for the page and the allow button's label.
 * The buttons only forward taps to the listener, which decides what follows.
 */
package notificationalert

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.util.ColorUtils
import co.thefab.mind.R
import mvi.Listener
import mvi.MviContainer
import notificationstep.NotificationStepState
import notificationstep.NotificationStepViewModel

/**
 * The notification alert step: the device frame playing the sample notifications, the title and
 * text, the allow button (onPermissionResult) and the skip button (onPermissionSkipped), in the
 * step's colours.
 */
@Composable
fun PermissionAlertPopupScreen(viewModel: NotificationStepViewModel, listener: PermissionAlertListener) {
    val state = observeState(viewModel.container)
    // When this is null, each style?. call below gives null, so every colour takes its default.
    val style = state.style()
    // Read once because it is the default both of the page and of the allow button's label.
    val defaultBackground = colorResource(R.color.onboarding_notification_alert_background)
    AlertContent {
        Box(
            Modifier
                .fillMaxSize()
                .background(styleColor(style?.backgroundColor(), defaultBackground))
        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This spacer and the one above the buttons share the free height evenly, so the
                // image and texts sit midway in the space above the buttons.
                Spacer(Modifier.weight(1f))
                NotificationComposables.NotificationAlarmImage(state)
                Spacer(Modifier.height(24.dp))
                Text(
                    state.title(),
                    style = MaterialTheme.typography.h1.copy(color = styleColor(style?.titleColor(), Color.White)),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    state.text(),
                    style = MaterialTheme.typography.subtitle1.copy(color = styleColor(style?.textColor(), Color.White)),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.weight(1f))
                NotificationComposables.AlertButton(
                    state.positiveButtonText(),
                    styleColor(style?.positiveButtonColor(), Color.White),
                    styleColor(style?.positiveButtonTextColor(), defaultBackground),
                    NotificationConfirmLambda { listener.onPermissionResult() }
                )
                TextButton(onClick = NotificationDismissLambda { listener.onPermissionSkipped() }) {
                    Text(
                        state.negativeButtonText(),
                        style = MaterialTheme.typography.button.copy(color = styleColor(style?.negativeButtonTextColor(), Color.White))
                    )
                }
            }
        }
    }
}

/** The colour of a style's hex string; defaultColor when it is absent or not a colour. */
private fun styleColor(hex: String?, defaultColor: Color): Color =
    Color(ColorUtils.parseColor(defaultColor.toArgb(), hex))

/**
 * The container's current state, kept up to date while composed: a state listener is subscribed
 * on entering the composition and unsubscribed on leaving it.
 */
@Composable
private fun observeState(container: MviContainer<NotificationStepState, Any>): NotificationStepState {
    // Keyed on container, so a new container starts from its own current state, not the old one's.
    var state by remember(container) { mutableStateOf(container.state) }
    // Keyed on container too: a new container disposes the old subscription and subscribes to the
    // new one.
    DisposableEffect(container) {
        val subscription = container.Subscription()
        // The subscriber map is changed while holding the container's stateLock; finally releases
        // it even if the put throws.
        container.stateLock.lock()
        try {
            container.stateSubscribers[subscription] = Listener { state = it }
        } finally {
            container.stateLock.unlock()
        }
        // Read again after subscribing, so a state set between remember and the subscription is
        // not missed.
        state = container.state
        onDispose { subscription.unsubscribe() }
    }
    return state
}
