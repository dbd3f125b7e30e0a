/*
 * Adapts a Transition to an AnimationCallback: a cancelled transition calls onCancelled, and an
 * ended one calls onFinished. This lets fragments attach their callback directly to a scene
 * transition.
 */
package app.congrat.layerscene

import androidx.transition.Transition

/**
 * Only cancel and end are forwarded; the rest are ignored.
 */
internal class TransitionCompletionListener(val listener: AnimationCallback) : Transition.TransitionListener {

    override fun onTransitionCancel(transition: Transition) {
        listener.onCancelled()
    }

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionEnd(transition: Transition) {
        listener.onFinished()
    }

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
