package app.melvimex

import o3.e_2

/**
 * DefaultMelviMexSizeFactory sets all three to NaN, meaning unspecified.
 */
data class MelviMexSize(
    val contentStartMargin: e_2,
    val buttonStartMargin : e_2,
    val cornersRadius: e_2
)
