/*
 * Builds a keyframes configuration for a Float value that pulses to 1.20, then 1.55, then back to
 * 1. There is no delay.
 */
package animation2

import androidx.compose.animation.core.KeyframesSpec

import kotlin.math.roundToInt

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FastOutLinearInEasing

class PulseKeyframes(private val frameIndex: Int) {
    fun pulseKeyframes(): (KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit) {
        return {
            durationMillis = frameIndex
            // Times are fractions of a 1560 ms reference. With frameIndex 780 the keyframes fall
            // at 250 and 495 ms.
            1.20f at (500 / 1560f * frameIndex).roundToInt() using FastOutSlowInEasing
            1.55f at (990 / 1560f * frameIndex).roundToInt() using FastOutLinearInEasing
            1f at frameIndex using FastOutLinearInEasing
        }
    }
}
