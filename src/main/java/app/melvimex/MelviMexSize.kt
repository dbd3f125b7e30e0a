package app.melvimex

import androidx.compose.ui.unit.Dp

/**
 * DefaultMelviMexSizeFactory sets all three to NaN, meaning unspecified.
 */
data class MelviMexSize(
    val contentStartMargin: Dp,
    val buttonStartMargin : Dp,
    val cornersRadius: Dp
)
