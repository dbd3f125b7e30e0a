package modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.dimension.Dimension

/** Pads all sides by a fixed spacing; a percentage spacing fills that share of the width. */
fun Modifier.applySpacing(spacing: Dimension): Modifier = when (spacing) {
    is Dimension.Fixed -> padding(spacing.value)
    is Dimension.Percent -> fillMaxWidth(spacing.percent / 100f)
}
