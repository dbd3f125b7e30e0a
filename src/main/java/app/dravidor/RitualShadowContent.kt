package app.dravidor

import androidx.compose.runtime.Composer
import app.security.packageinfo.ComposeHelpers

/**
 * Restart lambda that re-runs RitualShadow with the captured arguments; the incoming changed value
 * is ignored.
 */
class RitualShadowContent(val radius: Float, val changedFlags: Int, val enabled: Boolean) :
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {

        // Bit 0 is set on the captured flags so the re-run call is not skipped.
        RitualShadow(
            radius,
            enabled,
            composer,
            ComposeHelpers.updateChangedFlags(changedFlags or 0b1)
        )
    }
}
