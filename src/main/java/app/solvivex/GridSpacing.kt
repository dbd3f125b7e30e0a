/*
 * Two fixed grid spacing presets in dp, small at 4 and large at 20.
 */
package app.solvivex

import app.ui.util.DimensionUtils

sealed class GridSpacing(val spacing: Int) {
    object SmallGridSpacing : GridSpacing(DimensionUtils.dp(4))
    object LargeGridSpacing : GridSpacing(DimensionUtils.dp(20))
}
