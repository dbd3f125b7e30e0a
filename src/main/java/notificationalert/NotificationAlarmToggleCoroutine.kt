package notificationalert

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import notificationstep.NotificationStepState
import kotlinx.coroutines.delay

/**
 * Hides a shown notification after 2.5 s; otherwise waits 1.2 s, moves to the next
 * notification (wrapping around, or -1 when there is none) and shows it.
 */
suspend fun NotificationComposables.toggleNotificationAlarmImage(
    state: NotificationStepState,
    visible: MutableState<Boolean>,
    callback: MutableIntState
) {
    if (visible.value) {
        delay(2500L)
        // Only visibility flips. The index stays put until the next hidden pass.
        visible.value = !visible.value
        return
    }
    delay(1200L)
    // With no notifications the index becomes -1, yet visibility still turns on, so a null
    // notification is shown.
    if (state.animatedNotifications().isEmpty()) {
        callback.intValue = -1
    } else if (callback.intValue >= state.animatedNotifications().lastIndex) {
        callback.intValue = 0
    } else {
        callback.intValue += 1
    }
    visible.value = !visible.value
}
