package app.congrat.layerscene

/**
 * Told when a scene transition ends or is cancelled.
 */
interface AnimationCallback {
    fun onTransitionEnd()

    fun onTransitionCancel()
}
