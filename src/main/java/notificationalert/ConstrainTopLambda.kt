/*
 * Shared constraint block that links an element's start, end and top to its parent, centring it
 * horizontally along the parent's top edge.
 */
package notificationalert

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Function1
import kotlin.jvm.internal.Lambda

object ConstrainTopLambda : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
        scope.top.linkTo(parent.top)
    }
}
