/*
 * Constraint block that links all four edges of an element to the captured reference and stretches
 * it to fill them, so the element covers that reference exactly.
 */
package notificationalert

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class ConstrainAsChainLambda(
    private val scope: ConstrainedLayoutReference
) : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        // The parameter shadows the field, so the this@ qualifier reaches the captured reference
        // while plain scope is the element being placed.
        scope.top.linkTo(this@ConstrainAsChainLambda.scope.top)
        scope.start.linkTo(this@ConstrainAsChainLambda.scope.start)
        scope.end.linkTo(this@ConstrainAsChainLambda.scope.end)
        scope.bottom.linkTo(this@ConstrainAsChainLambda.scope.bottom)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
