package notificationalert

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Function0
import kotlin.Function2
import kotlin.jvm.internal.Lambda

class NotificationHeaderLambda(
    private val changed1: Int,
    private val color: Long,
    private val changed: Long,
    private val label: String,
    private val callback: Function0<Unit>
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * The Int parameter is ignored and this.changed is a Long. The captured changed1 is sent with
     * its lowest bit set, forcing recomposition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        NotificationComposables.AlertButton(
            updateChangedFlags(changed1 or 1),
            color,
            this.changed,
            composer,
            label,
            callback
        )
    }
}
