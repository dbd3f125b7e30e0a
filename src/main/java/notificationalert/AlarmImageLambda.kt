package notificationalert

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.Function2
import kotlin.jvm.internal.Lambda

class AlarmImageLambda(
    private val modifier: Modifier,
    private val visible: Boolean,
    private val changed: Int,
    private val defaults: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * The Int parameter is ignored. The captured flags are sent with their lowest bit set, so this
     * call recomposes instead of skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(this.changed or 1)
        NotificationComposables.NotificationBackground(
            modifier,
            visible,
            composer,
            flags,
            defaults
        )
    }
}
