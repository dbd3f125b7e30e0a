/*
 * Returns a lambda that gives the passed Float spec for every Boolean segment, whatever its
 * states.
 */
package animation2

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable

import androidx.compose.animation.core.FiniteAnimationSpec

fun FloatValueTransition(value: FiniteAnimationSpec<Float>): @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
    { value }
