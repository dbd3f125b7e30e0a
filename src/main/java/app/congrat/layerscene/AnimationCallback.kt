package app.congrat.layerscene

/**
 * Told when a scene's animation ends or is cancelled. Transition listeners report through
 * onTransitionEnd and onTransitionCancel, which hand over to onFinished and onCancelled unless a
 * callback takes the transition events itself.
 */
interface AnimationCallback {

    fun onFinished() {}

    fun onCancelled() {}

    fun onTransitionEnd() {
        onFinished()
    }

    fun onTransitionCancel() {
        onCancelled()
    }
}
