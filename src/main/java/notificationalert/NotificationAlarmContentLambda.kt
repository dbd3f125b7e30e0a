package notificationalert

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import co.thefab.mind.R
import com.google.common.collect.ImmutableList
import alarmstate.NotificationAlarmState
import framestyle.FrameStyles
import kotlin.Function0
import kotlin.Function2
import kotlin.jvm.internal.Lambda
import notificationmodel.AnimatedNotification
import painterstyle.PainterStyles

class NotificationAlarmContentLambda(
    private val ref: ConstraintLayoutScope,
    private val context: Function0<Unit>,
    private val state: NotificationAlarmState,
    private val visible: MutableIntState,
    private val changed: MutableState<Boolean>
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The 0xb mask with xor 2 is zero only when the flags mark nothing as changed. Only then,
        // and only while skipping, is the body skipped.
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // reset comes before createRefs, so each pass begins from a fresh set of references.
            ref.reset()
            // The order matters: the first is the device frame, the second the background, the
            // third the notification.
            val (frameRef, backgroundRef, notificationRef) = ref.createRefs()
            val frame = painterResource(R.drawable.img_onboarding_notification_permission_device_frame)
            Image(
                PainterStyles.styled(
                    frame,
                    FrameStyles.resolve(state.frameSettings().frameStyle(), composer, 0),
                    composer
                ),
                null,
                with(ref) { Modifier.constrainAs(frameRef, ConstrainTopLambda) }
            )
            val notifications: ImmutableList<AnimatedNotification> = state.animatedNotifications()
            // An index of -1, or one past the end, gives null, and that null is passed on as the
            // notification.
            val notification = notifications.getOrNull(visible.intValue)

            // The background and the notification read the same flag, so they show and hide
            // together.
            val backgroundVisible = this.changed.value
            // Constraints of the background are remembered per notification reference
            composer.startReplaceableGroup(1157296644)
            val notificationRefChanged = composer.changed(notificationRef)
            var backgroundConstraints = composer.rememberedValue()
            // Rebuilt only when the reference differs from the last pass or nothing is stored yet.
            // Otherwise constrainAs gets the same block instance.
            if (notificationRefChanged || backgroundConstraints == Composer.Empty) {
                backgroundConstraints = ConstrainAsChainLambda(notificationRef)
                composer.updateRememberedValue(backgroundConstraints)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val backgroundBlock = backgroundConstraints as (ConstrainScope) -> Unit
            // The background fills exactly the notification's bounds, because all four edges are
            // linked to notificationRef.
            NotificationComposables.NotificationBackground(
                with(ref) { Modifier.constrainAs(backgroundRef, backgroundBlock) },
                backgroundVisible,
                composer,
                0,
                0
            )

            val notificationVisible = this.changed.value
            // Constraints of the notification are remembered per frame reference
            composer.startReplaceableGroup(1157296644)
            val frameRefChanged = composer.changed(frameRef)
            var notificationConstraints = composer.rememberedValue()
            if (frameRefChanged || notificationConstraints == Composer.Empty) {
                // Inset 48 dp below the frame's top, 17 dp from its start and 18 dp from its end.
                notificationConstraints = ConstrainAsLambda(frameRef)
                composer.updateRememberedValue(notificationConstraints)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val notificationBlock = notificationConstraints as (ConstrainScope) -> Unit
            NotificationComposables.AnimatedNotificationItem(
                notification,
                with(ref) { Modifier.constrainAs(notificationRef, notificationBlock) },
                notificationVisible,
                composer,
                8,
                0
            )
        }
    }
}
