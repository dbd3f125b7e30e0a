/*
 * Receives playback state, position and first-frame events from the player's listeners.
 */
package feature.player

interface PlaybackCallback {
    fun onPlaying()
    fun onPaused()
    fun onEnded()
    fun onBuffering()
    fun onPositionChanged(position: Long)
    fun onFirstFrameRendered()
}
