/*
 * A state reducer that sets the playback status to Stopped and leaves the page and details
 * unchanged; it can be passed to reduce.
 */
package coaching.video

import app.coaching.model.VideoPlayState
import app.cynodex.CynoDexState

internal object IdleStateReducer : (CynoDexState) -> CynoDexState {

    override fun invoke(state: CynoDexState): CynoDexState {
        return state.copy(
            cynoDexStatus = state.cynoDexStatus.copy(
                status = VideoPlayState.Stopped
            )
        )
    }
}
