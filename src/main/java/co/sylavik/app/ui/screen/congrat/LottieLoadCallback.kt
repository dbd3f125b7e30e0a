/*
 * Listener that fails a suspended Lottie load by resuming its continuation with a
 * MediaLoadingFailedException naming the animation.
 */
package co.sylavik.app.ui.screen.congrat

import app.ui.lottie2.LottieListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class LottieLoadCallback(private val lottieName: String,
                         private val continuation: CancellableContinuation<Unit>) : LottieListener {

    override fun onSuccess() {
        // No-op.
    }

    override fun onError() {
        // Success does nothing here. The isActive check skips continuations that were already
        // resumed or cancelled.
        if (continuation.isActive) {
            continuation.resumeWithException(
                    DynamicSceneFragment.MediaLoadingFailedException("LottieLoading failed for $lottieName"))
        }
    }
}
