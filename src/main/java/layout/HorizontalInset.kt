/*
 * Provides the screen side margin and a modifier that applies such a margin.
 */
package layout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The side margin of screen content. */
@Composable
fun horizontalInset(): Dp = 16.dp

/**
 * The inset pads start and end equally; top and bottom get no padding.
 */
fun Modifier.withHorizontalInset(inset: Dp): Modifier = padding(horizontal = inset)
