/*
 * No-op default for navigationIconHandler in SydeTorHandlers; calling it does nothing.
 */
package app.challenge.host

val EmptyNavigationHandler: () -> Unit = {}
