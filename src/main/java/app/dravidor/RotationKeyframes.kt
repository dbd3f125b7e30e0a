/*
 * Keyframe timeline for the glow rotation: from the 180 start used by pulsingShadow, it reaches
 * -180 at 1800 ms and -540 at 3200 ms, so the second turn is faster.
 */
package app.dravidor

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing

internal val RotationKeyframes = object : Function1<KeyframesSpec.KeyframesSpecConfig<Float>, Unit> {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        with(config) {

            durationMillis = 3200
            -180f at 1800 using LinearEasing
            -540f at 3200 using LinearEasing
        }
    }
}
