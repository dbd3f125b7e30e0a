package app.solvivex

import app.ui.util.DimensionUtils

/**
 * Side margin of the pick-interest header texts, converted from dp: wider for grids of up to two
 * columns, narrower for denser grids.
 */
sealed class HeaderTextMetrics(val value: Int) {
    object SmallMetrics : HeaderTextMetrics(DimensionUtils.dp(16))
    object LargeMetrics : HeaderTextMetrics(DimensionUtils.dp(24))
}
