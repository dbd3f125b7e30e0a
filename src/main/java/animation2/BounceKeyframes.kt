package animation2

import androidx.compose.animation.core.KeyframesSpec

import kotlin.math.roundToInt

import s0.x_2
import s0.y_2

class BounceKeyframes(private val frameIndex: Int) {

    fun bounceKeyframes(): (KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit) {
        return {
            durationMillis = frameIndex
            // The 220 ms delay is fixed and does not scale with frameIndex.
            delayMillis = 220
            // Times scale a 680 ms timeline; with frameIndex 340, 370 becomes 185 and 490 becomes
            // 245.
            1.20f at (370 / 680f * frameIndex).roundToInt() using x_2.a
            1.30f at (490 / 680f * frameIndex).roundToInt() using y_2.c
            1f at frameIndex using x_2.b
        }
    }
}
