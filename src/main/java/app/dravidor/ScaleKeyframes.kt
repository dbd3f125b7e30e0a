/*
 * Keyframe timeline for a 500 ms scale bump: it rises to 1.05 at 250 ms and settles back to 1 at
 * 500 ms, easing FastOutSlowIn.
 */
package app.dravidor

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec

private val ScaleKeyframes = object : Function1<KeyframesSpec.KeyframesSpecConfig<Float>, Unit> {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        with(config) {

            durationMillis = 500
            1.05f at 250 using FastOutSlowInEasing
            1f at 500 using FastOutSlowInEasing
        }
    }
}
