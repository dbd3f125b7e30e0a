package app.dimension

import androidx.compose.ui.unit.Dp

/** A design-system size: a fixed length, or a percentage of the space available. */
sealed interface Dimension {
    data class Fixed(val value: Dp) : Dimension
    data class Percent(val percent: Int) : Dimension
}
