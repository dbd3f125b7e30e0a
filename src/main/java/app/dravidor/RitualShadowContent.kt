/*
 * Forwards radius and enabled, in that order, to RitualShadow, so the instance can go wherever a
 * composable () -> Unit is expected.
 */
package app.dravidor

import androidx.compose.runtime.Composable

/**
 * Composes RitualShadow with the captured arguments.
 */
class RitualShadowContent(val radius: Float, val changedFlags: Int, val enabled: Boolean) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RitualShadow(
            radius,
            enabled
        )
    }
}
