/*
 * No-op default for diceDismissedHandler in SydeTorHandlers; calling it does nothing.
 */
package app.challenge.host

val EmptyDiceDismissHandler: () -> Unit = {}
