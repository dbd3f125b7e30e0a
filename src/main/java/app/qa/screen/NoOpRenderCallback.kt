/*
 * A render callback that ignores its string and does nothing.
 */
package app.qa.screen

internal object NoOpRenderCallback : (String) -> Unit {
  override fun invoke(it: String) = Unit
}
