/*
 * Wraps the NotificationAlarmImage call for the captured step state as composable content with no
 * arguments, for slots that take such content.
 */
package notificationalert

import androidx.compose.runtime.Composable
import notificationstep.NotificationStepState

class NotificationAlarmImageLambda(
    private val state: NotificationStepState,
    private val changed: Int
) : @Composable () -> Unit {
    /**
     * Composes NotificationAlarmImage with the captured state.
     */
    @Composable
    override fun invoke() {
        NotificationComposables.NotificationAlarmImage(
            state
        )
    }
}
