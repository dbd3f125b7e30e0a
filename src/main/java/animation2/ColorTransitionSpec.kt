/*
 * Supplies a Color spec for Boolean Transition segments: a 220 ms tween with
 * FastOutLinearInEasing. The segment is never read, so both directions get the same spec.
 */
package animation2

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import androidx.compose.animation.core.FastOutLinearInEasing

val ColorTransitionSpec: @Composable Transition.Segment<Boolean>.() -> TweenSpec<Color>
    get() = {
        TweenSpec(
            durationMillis = 220,
            easing = FastOutLinearInEasing
        )
    }
