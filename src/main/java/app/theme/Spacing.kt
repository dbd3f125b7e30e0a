/*
 * Shared spacing dimensions, created once on first access: fixed sizes through Dimensions.of and a
 * half value through Dimensions.ofPercent(50).
 */
package app.theme

import app.dimension.Dimension
import app.dimension.Dimensions

object Spacing {

    private val Base: Dimension = Dimensions.of(4)

    // Common spacing values
    val size8: Dimension = Dimensions.of(8)
    val size12: Dimension = Dimensions.of(12)
    val size16: Dimension = Dimensions.of(16)
    val size20: Dimension = Dimensions.of(20)
    val size24: Dimension = Dimensions.of(24)
    val size50: Dimension = Dimensions.ofPercent(50)
}
