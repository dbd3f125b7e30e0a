package co.sylavik.app.ui.views

/**
 * What AudioPlaybackController reports while it plays: load, playback state and progress
 * (positions and durations in milliseconds).
 */
interface AudioPlaybackListener {
    fun onReady()
    fun onDurationKnown(durationMs: Int, positionMs: Int)
    fun onResumed(positionMs: Int)
    fun onPause()
    fun onStop()
    fun onVolumeUpdate(progress: Float, positionMs: Int, durationMs: Int)
}
