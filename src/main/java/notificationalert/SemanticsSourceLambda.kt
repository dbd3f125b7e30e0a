package notificationalert

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class SemanticsSourceLambda(
    private val ref: Measurer
) : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Publishes the Measurer through this node's designInfoProvider semantics property.
     */
    override fun invoke(PropertyReceiver: SemanticsPropertyReceiver) {
        PropertyReceiver.designInfoProvider = ref
    }
}
