package app.congrat.layerscene

/**
 * Told when a scene animation or transition finishes or is cancelled.
 */
interface AnimationCallback {
    fun onFinished()

    fun onCancelled()
}
