/*
 * Wraps an Int as a fixed dp or percentage Dimension.
 */
package app.dimension

import androidx.compose.ui.unit.dp

object Dimensions {
    fun of(dp: Int): Dimension = Dimension.Fixed(dp.dp)

    fun ofPercent(percent: Int): Dimension = Dimension.Percent(percent)
}
