package co.sylavik.app.ui.views

/**
 * What AudioPlaybackController reports while it plays: completion, playback state and progress
 * (positions and durations in milliseconds).
 */
interface AudioPlaybackListener {
    fun onCompleted()
    fun onDurationKnown(durationMs: Int, positionMs: Int)
    fun onResumed(positionMs: Int)
    fun onPause()
    fun onStop()
    fun onVolumeUpdate(progress: Float, positionMs: Int, durationMs: Int)
}
