package animation2

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable

import s0.z_2

/**
 * Ignores the segment; every transition state receives this same value.
 */
fun FloatAnimationSpec(value: z_2<Float>): @Composable Transition.Segment<Boolean>.() -> z_2<Float> =
    { value }
