/*
 * Turns player callbacks into status changes on the shared view model's state. Position updates
 * copy the progress, playing clears the loading flag, pausing sets the status to Ended, and
 * buffering flags loading only while already Playing. When a video ends, the status moves to an
 * autoplay countdown, or to Stopped if no autoplay config exists. The presenter is then asked to
 * start playback for the stored entry id.
 */
package coaching.video

import app.coaching.model.VideoPlayState
import app.cynodex.CynoDexState
import feature.player.PlaybackCallback
import java.util.concurrent.TimeUnit

class CynoDexPlaybackHandler(private val viewModel: CynoDexViewModel) :
    PlaybackCallback {

    override fun onPositionChanged(positionMs: Long) {
        viewModel.reduce {
            it.copy(
                cynoDexStatus = it.cynoDexStatus.copy(
                    progressInMs = positionMs
                )
            )
        }
    }

    override fun onPlaying() {
        viewModel.reduce(ResumeReducer)
    }

    override fun onEnded() {
        viewModel.apply {
            reduce {
                // For example, a 5 second countdown gives overallDurationMilliseconds 5000, with
                // the clock starting now and no time spent yet; WatchTimeReducer and
                // PlaybackStartReducer later update these fields.
                val autoplayState = videoRepository.autoPlayConfig?.let {
                    VideoPlayState.Autoplay(
                        overallDurationMilliseconds = TimeUnit.SECONDS.toMillis(it.countdownSeconds.toLong()),
                        lastStartTime = System.currentTimeMillis(),
                        timeSpentBeforePause = 0L
                    )
                } ?: VideoPlayState.Stopped

                it.copy(
                    cynoDexStatus = it.cynoDexStatus.copy(
                        status = autoplayState
                    )
                )
            }
            // This runs after the reduce above and reads the lateinit entry id, which
            // showEntryDetails must already have set.
            presenter.startPlayback(garviDexEntryId)
        }
    }

    override fun onPaused() {
        viewModel.reduce(EndedReducer)
    }

    override fun onBuffering() {
        viewModel.apply {
            reduce {
                val playState = it.cynoDexStatus.status
                // Ended, Autoplay and Stopped keep their state, so a buffering callback cannot put
                // them back into Playing.
                when (playState) {
                    is VideoPlayState.Ended, is VideoPlayState.Autoplay,
                    VideoPlayState.Stopped -> {
                        it // no-op
                    }
                    is VideoPlayState.Playing -> {
                        it.copy(
                            cynoDexStatus = it.cynoDexStatus.copy(
                                status = VideoPlayState.Playing(isLoading = true)
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onFirstFrameRendered() {
        viewModel.apply {
            // garviDexEntryId must already be set, or the lateinit read throws.
            presenter.loadEntry(garviDexEntryId)
        }
    }

    private object ResumeReducer : (CynoDexState) -> CynoDexState {
        override fun invoke(state: CynoDexState): CynoDexState {
            return state.copy(
                cynoDexStatus = state.cynoDexStatus.copy(
                    status = VideoPlayState.Playing(isLoading = false)
                )
            )
        }
    }

    private object EndedReducer : (CynoDexState) -> CynoDexState {
        override fun invoke(state: CynoDexState): CynoDexState {
            return state.copy(
                cynoDexStatus = state.cynoDexStatus.copy(
                    status = VideoPlayState.Ended
                )
            )
        }
    }
}
