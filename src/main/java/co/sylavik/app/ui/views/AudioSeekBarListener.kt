/*
 * Turns seek bar drags into audio positions for the progress view. Touching the bar cancels its
 * progress animation, dragging updates the timer, and releasing sends the chosen position to the
 * player listener.
 */
package co.sylavik.app.ui.views

import android.widget.SeekBar

/**
 * Listens to [SeekBar] events.
 */
class AudioSeekBarListener(private val view: AudioPlayerProgressView) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (view.isSeekable) {
            // update the timer
            val targetPositionMs = view.audioDurationInMs * progress / 1000
            view.updateProgress(view.audioDurationInMs, targetPositionMs)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        view.progressAnimator?.cancel()
        view.isProgressDragged = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        view.isProgressDragged = false
        val targetProgress = seekBar.progress
        val seekPositionInMs = view.audioDurationInMs * targetProgress / 1000
        view.currentAudioPositionInMs = seekPositionInMs
        view.playerEventListener?.let {
            it.onSeek(view.currentAudioPositionInMs)
        }
    }
}
