/*
 * A reducer that switches the screen to the content page and, during an autoplay countdown, adds
 * the time since the countdown last started to the time already spent. All other play states pass
 * through unchanged.
 */
package coaching.video

import app.coaching.model.VideoPlayState
import app.cynodex.CynoDexState
import app.cynodex.ScreenPage

internal object WatchTimeReducer : (CynoDexState) -> CynoDexState {

    override fun invoke(state: CynoDexState): CynoDexState {
        val currentPlayState = state.cynoDexStatus.status
        val playState = when (currentPlayState) {
            VideoPlayState.Stopped, is VideoPlayState.Playing, VideoPlayState.Ended -> {
                currentPlayState
            }
            is VideoPlayState.Autoplay -> {
                val currentTime = System.currentTimeMillis()
                // For example, with 2000 ms spent earlier, a start at 10000 and the current time
                // at 13000, the result is 5000 ms.
                currentPlayState.copy(
                    timeSpentBeforePause = currentPlayState.timeSpentBeforePause + (currentTime - currentPlayState.lastStartTime)
                )
            }
        }

        return state.copy(
            screenPage = ScreenPage.CONTENT,
            cynoDexStatus = state.cynoDexStatus.copy(status = playState)
        )
    }
}
