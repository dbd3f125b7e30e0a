package notificationalert

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import notificationstep.NotificationStepState

/**
 * The pieces of the notification alert step: its buttons, the sample notification card and its
 * background, and the device frame the sample notifications play in.
 */
object NotificationComposables {

    /** A full-width button showing label in textColor on color; tapping it calls onClick. */
    @Composable
    fun AlertButton(label: String, color: Color, textColor: Color, onClick: () -> Unit) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(backgroundColor = color, contentColor = textColor)
        ) {
            Text(label, style = MaterialTheme.typography.button.copy(color = textColor))
        }
    }

    /** A sample notification: its title over its text, in the alert theme's h2 and subtitle2. */
    @Composable
    fun NotificationCard(notification: AnimatedNotificationItem, modifier: Modifier = Modifier) {
        Column(modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
            Text(notification.title, style = MaterialTheme.typography.h2)
            Text(notification.subtitle, style = MaterialTheme.typography.subtitle2)
        }
    }

    /** The rounded notification background, fading in and out with visible. */
    @Composable
    fun NotificationBackground(modifier: Modifier, visible: Boolean) {
        AnimatedVisibility(
            visible,
            modifier,
            enter = fadeIn(),
            exit = fadeOut(),
            content = VisibleNotificationBackgroundLambda(Modifier.fillMaxSize())
        )
    }

    /** The card of notification, fading in and out with visible; a null notification shows nothing. */
    @Composable
    fun AnimatedNotificationItem(notification: AnimatedNotificationItem?, modifier: Modifier, visible: Boolean) {
        if (notification != null) {
            AnimatedVisibility(
                visible,
                modifier,
                enter = fadeIn(),
                exit = fadeOut(),
                content = AnimatedNotificationLambda(notification, Modifier, 0)
            )
        }
    }

    /**
     * The device frame with the step's sample notifications shown in turn: each is shown, hidden
     * after 2.5 s, and the next one shown 1.2 s later.
     */
    @Composable
    fun NotificationAlarmImage(state: NotificationStepState) {
        // -1 until the first notification is shown, so the first one shown is the first in the list.
        val index = remember { mutableIntStateOf(-1) }
        val visible = remember { mutableStateOf(false) }
        LaunchedEffect(visible.value) {
            toggleNotificationAlarmImage(state, visible, index)
        }
        ConstraintLayout {
            NotificationAlarmContentLambda(this, state, index, visible).invoke()
        }
    }
}
