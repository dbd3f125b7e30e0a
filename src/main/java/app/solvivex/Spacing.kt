/*
 * Two fixed spacing presets in dp, large at 20 and small at 4.
 */
package app.solvivex

import app.ui.util.DimensionUtils

sealed class Spacing(val spacing: Int) {
    object LargeSpacing : Spacing(DimensionUtils.dp(20))
    object SmallSpacing : Spacing(DimensionUtils.dp(4))
}
