/*
 * Adapts a Callback to a Kotlin () -> Unit by forwarding each invoke.
 */
package app.done

import co.sylavik.shared.util.Callback

class CallbackAction(private val callback: Callback) : Function0<Unit> {
  override fun invoke() {
    callback.invoke()
  }
}
