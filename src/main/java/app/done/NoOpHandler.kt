/*
 * Same as NoOpAction: a function object whose invocation has no effect.
 */
package app.done

object NoOpHandler : Function0<Unit> {
  override fun invoke() {}
}
