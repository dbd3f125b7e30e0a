/*
 * Builds a keyframes configuration for a Float value that rises to 1.20 and 1.30, then settles at
 * 1. The caller's frameIndex sets the total duration, and a fixed 220 ms delay comes first.
 */
package animation2

import androidx.compose.animation.core.KeyframesSpec

import kotlin.math.roundToInt

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.EaseIn

class BounceKeyframes(private val frameIndex: Int) {

    fun bounceKeyframes(): (KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit) {
        return {
            durationMillis = frameIndex
            delayMillis = 220
            // Keyframe times are fractions of a 680 ms reference. With frameIndex 340 they land at
            // 185 and 245 ms.
            1.20f at (370 / 680f * frameIndex).roundToInt() using FastOutSlowInEasing
            1.30f at (490 / 680f * frameIndex).roundToInt() using EaseIn
            1f at frameIndex using LinearOutSlowInEasing
        }
    }
}
