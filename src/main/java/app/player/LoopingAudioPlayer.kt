package app.player

/**
 * A MediaAudioPlayer that repeats its track without a break when shouldLoop is set.
 */
class LoopingAudioPlayer(shouldLoop: Boolean) : MediaAudioPlayer() {
    init {
        looping = shouldLoop
    }
}
