package animation2

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable

import s0.v_2

/**
 * Ignores the segment, so every transition direction receives this same value.
 */
fun FloatValueTransition(value: v_2<Float>): @Composable Transition.Segment<Boolean>.() -> v_2<Float> =
    { value }
