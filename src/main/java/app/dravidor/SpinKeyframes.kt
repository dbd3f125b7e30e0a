/*
 * Keyframe timeline for the glow spin: -360 at 2300 ms and -720 at 5000 ms, so from a 0 start the
 * second turn is slower.
 */
package app.dravidor

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing

internal val SpinKeyframes = object : Function1<KeyframesSpec.KeyframesSpecConfig<Float>, Unit> {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        with(config) {
            durationMillis = 5000
            -360f at 2300 using LinearEasing
            -720f at 5000 using LinearEasing
        }
    }
}
