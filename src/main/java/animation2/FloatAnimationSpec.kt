/*
 * Wraps a fixed Float spec in a Boolean Transition spec lambda that returns it for every segment.
 */
package animation2

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable

import androidx.compose.animation.core.FiniteAnimationSpec

fun FloatAnimationSpec(value: FiniteAnimationSpec<Float>): @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
    { value }
