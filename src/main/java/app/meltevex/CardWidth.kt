package app.meltevex

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Width of an editor card inside maxWidth: the space less side margins, at most 400.dp. */
fun cardWidth(maxWidth: Dp): Dp = minOf(maxWidth - 48.dp, 400.dp)
