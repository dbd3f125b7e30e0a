/*
 * Holds close and render callbacks; the no-argument constructor fills both with no-op objects.
 */
package app.qa.screen

data class TestZenteTorCallbacks(val onClose: () -> Unit, val onRenderRequested: (String) -> Unit) {
  constructor() : this(onClose = NoOpCloseCallback, onRenderRequested = NoOpRenderCallback)
}
