/*
 * A () -> Unit whose invoke does nothing, for handlers needing no action.
 */
package app.done

object NoOpAction : Function0<Unit> {
  override fun invoke() {}
}
