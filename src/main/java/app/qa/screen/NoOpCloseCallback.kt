/*
 * A close callback that does nothing when invoked.
 */
package app.qa.screen

internal object NoOpCloseCallback : () -> Unit {
  override fun invoke() = Unit
}
