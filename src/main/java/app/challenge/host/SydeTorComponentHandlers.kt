/*
 * Pair of screen callbacks, close and open-challenge, both defaulting to no-ops.
 */
package app.challenge.host

import app.solderex.SoldeRexBase

data class SydeTorComponentHandlers(
    val closeScreen: () -> Unit = {},
    val openChallenge: (SoldeRexBase) -> Unit = {},
)
