package app.circles.viewmodel

/**
 * Listener of the circle setup card in the feed list, bound to its layout.
 */
interface LoadListener
