package notificationalert

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.Function2
import kotlin.jvm.internal.Lambda
import notificationmodel.AnimatedNotification

class NotificationItemContentLambda(
    private val notification: AnimatedNotification,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * The incoming changed is ignored. The captured flags get their lowest bit set, so
     * NotificationCard recomposes instead of skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(this.changed or 1)
        NotificationComposables.NotificationCard(
            notification,
            modifier,
            composer,
            flags,
            defaults
        )
    }
}
