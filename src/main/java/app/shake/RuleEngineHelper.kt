package app.shake

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import kotlin.math.PI

/**
 * The shake state. shake() swings offset sideways by up to amplitude dp, three times and damped,
 * and leaves it at zero.
 */
class RuleEngineHelper(val amplitude: Float) : ShakeAction {

    // The end of the sine's argument: three full swings.
    val targetValue: Float = (6 * PI).toFloat()

    val offset: MutableState<Dp> = mutableStateOf(Dp(0f))

    override suspend fun shake() {
        animate(0f, targetValue, animationSpec = tween(500, easing = LinearEasing), block = ShakeOffsetLambda(this))
        offset.value = Dp(0f)
    }
}
