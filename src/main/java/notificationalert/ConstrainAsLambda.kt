/*
 * Constraint block that sets an element inside the captured reference, 48 dp below its top, with
 * its start inset 17 dp and its end inset 18 dp.
 */
package notificationalert

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class ConstrainAsLambda(
    private val scope: ConstrainedLayoutReference
) : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            this@ConstrainAsLambda.scope.top,
            48.dp
        )
        scope.start.linkTo(
            this@ConstrainAsLambda.scope.start,
            17.dp
        )
        scope.end.linkTo(
            this@ConstrainAsLambda.scope.end,
            18.dp
        )
        // For a reference 300 dp wide, the width becomes 300 − 17 − 18 = 265 dp; height is left
        // unset, so it wraps the content.
        scope.width = Dimension.fillToConstraints
    }
}
