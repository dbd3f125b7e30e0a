/*
 * Two fixed presets bundling card text size in sp with top margin and width in dp, small and
 * large.
 */
package app.solvivex

import app.ui.util.DimensionUtils

sealed class CardTextMetrics(val textSize: Float, val topMargin: Int, val width: Int) {
    object SmallMetrics : CardTextMetrics(DimensionUtils.sp(14f), DimensionUtils.dp(10), DimensionUtils.dp(150))
    object LargeMetrics : CardTextMetrics(DimensionUtils.sp(16f), DimensionUtils.dp(16), DimensionUtils.dp(190))
}
