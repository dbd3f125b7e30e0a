/*
 * Listener that lets a coroutine stay suspended until a scene event arrives.
 */
package co.sylavik.app.ui.screen.congrat

import sceneevents.SceneEvent
import sceneevents.SceneListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation when the scene listener is notified.
 */
class SceneContinuationCallback(private val continuation: CancellableContinuation<Unit>) : SceneListener {

    override fun onEvent(event: SceneEvent) {
        // Any event type resumes the continuation. After the first resume isActive is false, so
        // later events are ignored.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

}
