/*
 * Invokes, in list order, each suspend callback in the list held by the shared reference; when the
 * reference holds null, nothing runs.
 */
package app.tasks2

import co.sylavik.shared.Ln
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class DispatchConnectingFinishedCoroutine(
    private val holder: Ref.ObjectRef<List<suspend () -> Unit>?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val callbacks = holder.element ?: return
        for (callback in callbacks) {
            // An Exception from one callback is logged and the loop goes on, so the later
            // callbacks still run.
            try {
                callback.invoke()
            } catch (e: Exception) {
                Ln.e("AndroidBilling", "Unknown callback invoke exception", e)
            }
        }
    }
}
