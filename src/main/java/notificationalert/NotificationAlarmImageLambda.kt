package notificationalert

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import alarmstate.NotificationAlarmState
import kotlin.Function2
import kotlin.jvm.internal.Lambda

class NotificationAlarmImageLambda(
    private val state: NotificationAlarmState,
    private val changed: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * Replays NotificationAlarmImage with the captured state. Setting the lowest bit forces it to
     * recompose rather than skip.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(this.changed or 1)
        NotificationComposables.NotificationAlarmImage(
            state,
            composer,
            flags
        )
    }
}
