/*
 * No-op default for diceConfirmedHandler in SydeTorHandlers; calling it does nothing.
 */
package app.challenge.host

val EmptyDiceConfirmHandler: () -> Unit = {}
