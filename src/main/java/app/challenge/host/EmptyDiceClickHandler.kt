/*
 * No-op default for diceClickedHandler in SydeTorHandlers; calling it does nothing.
 */
package app.challenge.host

val EmptyDiceClickHandler: () -> Unit = {}
