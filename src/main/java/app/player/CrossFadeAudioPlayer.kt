package app.player

/**
 * A MediaAudioPlayer that loops its track, fading each new round in over crossFadeDuration ms.
 */
class CrossFadeAudioPlayer(private val crossFadeDuration: Int) : MediaAudioPlayer() {
    override fun onTrackEnd() {
        seekTo(0)
        setBalance(0)
        startEngine()
        setVolume(crossFadeDuration)
    }
}
