/*
 * Playback control contract covering priority, readiness, duration, play state, looping, loop
 * count, fade range and seeking.
 */
package app.sound

interface MusicPlayer {
    fun setPriority(priority: Int)
    fun isReady():Boolean
    fun getDuration(): Int
    fun isPlaying(): Boolean
    fun setLooping(loops: Int)
    fun setLoopCount(loopCount: Int)
    fun setFadeRange(minVolume: Int, maxVolume: Int)
    fun seekTo(position: Int)
}
