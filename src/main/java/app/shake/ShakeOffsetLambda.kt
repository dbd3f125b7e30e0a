/*
 * Writes a damped sine offset into a RuleEngineHelper's offset state. The sine of x is scaled by
 * amplitude, times a factor that falls linearly from 1 at x = 0 to 0.5 at x = targetValue.
 */
package app.shake

import kotlin.math.sin
import androidx.compose.ui.unit.Dp as Distance

internal class ShakeOffsetLambda(private val shakeState: RuleEngineHelper): (Float, Float) -> Unit {

    override fun invoke(x: Float, y: Float) {

        //Damp factor should range [0.5, 1]
        val damp: Float = ((x - 0f)/(shakeState.targetValue - 0f)) * -0.5f + 1f

        // For example, with targetValue 10, amplitude 15 and x = 5, damp is 0.75 and the offset is
        // 15 * sin(5) * 0.75, about -10.79.
        val offset: Float = shakeState.amplitude * sin(x) * damp

        shakeState.offset.value = Distance(offset)
    }
}
