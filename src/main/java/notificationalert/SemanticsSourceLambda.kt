/*
 * Semantics block that attaches the captured DesignInfoProvider to a node under DesignInfoDataKey,
 * where anything reading that node's semantics can look it up.
 */
package notificationalert

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoDataKey
import androidx.constraintlayout.compose.DesignInfoProvider
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class SemanticsSourceLambda(
    private val ref: DesignInfoProvider
) : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(PropertyReceiver: SemanticsPropertyReceiver) {
        PropertyReceiver[DesignInfoDataKey] = ref
    }
}
