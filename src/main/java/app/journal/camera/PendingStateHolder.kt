/*
 * Holds one shared animation spec for IntOffset values: a 200 ms EaseOut tween that starts with no
 * delay.
 */
package app.journal.camera

import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset

object PendingStateHolder {
    /**
     * Exposed to Java as a plain static field instead of through a getter.
     */
    @JvmField
    val animationSpec: FiniteAnimationSpec<IntOffset> = tween(200, 0, EaseOut)
}
