package quiz.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * Lays the answer options out in rows, left to right, starting a new row when the next option
 * would not fit the width. Options and rows are spaced by [spacing] dp.
 */
class ChoicesMeasurePolicy(private val spacing: Int) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val spacingPx = spacing.dp.roundToPx()
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        val positions = ArrayList<IntOffset>(placeables.size)
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (placeable in placeables) {
            // An option that does not fit after others goes to the next row; one wider than the
            // whole width still gets a row of its own.
            if (x > 0 && x + placeable.width > constraints.maxWidth) {
                x = 0
                y += rowHeight + spacingPx
                rowHeight = 0
            }
            positions.add(IntOffset(x, y))
            widest = maxOf(widest, x + placeable.width)
            x += placeable.width + spacingPx
            rowHeight = maxOf(rowHeight, placeable.height)
        }
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else widest
        val height = (y + rowHeight).coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(width, height) {
            placeables.forEachIndexed { index, placeable -> placeable.place(positions[index]) }
        }
    }
}
