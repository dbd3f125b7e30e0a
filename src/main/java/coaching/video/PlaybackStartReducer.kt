/*
 * A reducer that switches the screen back to the video page and, during an autoplay countdown,
 * restarts the countdown's clock. WatchTimeReducer does the reverse, storing the elapsed time when
 * the screen leaves the video page.
 */
package coaching.video

import app.coaching.model.VideoPlayState
import app.cynodex.CynoDexState
import app.cynodex.ScreenPage

internal object PlaybackStartReducer : (CynoDexState) -> CynoDexState {

    override fun invoke(state: CynoDexState): CynoDexState {
        val currentPlayState = state.cynoDexStatus.status
        val playState = when (currentPlayState) {
            VideoPlayState.Stopped, is VideoPlayState.Playing, VideoPlayState.Ended -> {
                currentPlayState
            }
            is VideoPlayState.Autoplay -> {
                // Only lastStartTime changes; the time spent before the pause is kept, so the
                // countdown resumes instead of starting over.
                currentPlayState.copy(
                    lastStartTime = System.currentTimeMillis()
                )
            }
        }

        return state.copy(
            screenPage = ScreenPage.VIDEO,
            cynoDexStatus = state.cynoDexStatus.copy(status = playState)
        )
    }
}
