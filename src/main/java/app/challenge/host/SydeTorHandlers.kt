/*
 * Bundles the five screen callbacks, each defaulting to a shared no-op, so callers override only
 * the events they handle.
 */
package app.challenge.host

import app.solderex.SoldeRexBase

data class SydeTorHandlers(
    val navigationIconHandler: () -> Unit = EmptyNavigationHandler,
    val challengeClickedHandler: (SoldeRexBase) -> Unit = EmptyChallengeClickHandler,
    val diceClickedHandler: () -> Unit = EmptyDiceClickHandler,
    val diceConfirmedHandler: () -> Unit = EmptyDiceConfirmHandler,
    val diceDismissedHandler: () -> Unit = EmptyDiceDismissHandler,
)
