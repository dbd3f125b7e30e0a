/*
 * Resumes a coroutine when an animation ends or is cancelled. The resumed flag ignores later
 * calls, so it resumes only once.
 */
package app.congrat.layerscene

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TransitionContinuation(val continuation: Continuation<Unit>) : AnimationCallback {

    private var resumed = false

    override fun onFinished() {
        if (!resumed) { resumed = true; continuation.resume(Unit) }
    }

    override fun onCancelled() = onFinished()

}
