package notificationalert

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import co.thefab.mind.R
import coil.compose.rememberAsyncImagePainter
import com.google.common.collect.ImmutableList
import notificationstep.NotificationStepState

/**
 * Content of the device-frame ConstraintLayout: the frame, and over it the current sample
 * notification on its background.
 */
class NotificationAlarmContentLambda(
    private val ref: ConstraintLayoutScope,
    private val state: NotificationStepState,
    private val visible: MutableIntState,
    private val changed: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The order matters: the first is the device frame, the second the background, the
        // third the notification.
        val (frameRef, backgroundRef, notificationRef) = ref.createRefs()
        val frame = painterResource(R.drawable.img_onboarding_notification_permission_device_frame)
        // The step's frame image; the bundled frame shows while it loads, when it fails and when
        // the step has none.
        Image(
            rememberAsyncImagePainter(
                model = state.style()?.image(),
                placeholder = frame,
                error = frame,
                fallback = frame
            ),
            null,
            with(ref) { Modifier.constrainAs(frameRef, ConstrainTopLambda) }
        )
        val notifications: ImmutableList<AnimatedNotificationItem> = state.animatedNotifications()
        // An index of -1, or one past the end, gives null, and that null is passed on as the
        // notification.
        val notification = notifications.getOrNull(visible.intValue)

        // The background and the notification read the same flag, so they show and hide
        // together.
        val backgroundVisible = this.changed.value
        // Constraints of the background are remembered per notification reference
        val backgroundBlock = remember(notificationRef) { ConstrainAsChainLambda(notificationRef) }
        // The background fills exactly the notification's bounds, because all four edges are
        // linked to notificationRef.
        NotificationComposables.NotificationBackground(
            with(ref) { Modifier.constrainAs(backgroundRef, backgroundBlock) },
            backgroundVisible
        )

        val notificationVisible = this.changed.value
        // Constraints of the notification are remembered per frame reference; inset 48 dp below
        // the frame's top, 17 dp from its start and 18 dp from its end.
        val notificationBlock = remember(frameRef) { ConstrainAsLambda(frameRef) }
        NotificationComposables.AnimatedNotificationItem(
            notification,
            with(ref) { Modifier.constrainAs(notificationRef, notificationBlock) },
            notificationVisible
        )
    }
}
