/*
 * Holds the coaching video screen's state in a StateFlow and its one-off events in a buffered
 * channel, and owns the three handlers that feed both. Handlers change state only through reduce,
 * which applies a state-to-state function to the current value.
 */
package coaching.video

import app.coaching.model.CynoDexDetailModel
import app.coaching.model.CynoDexStatusModel
import app.coaching4.CoachingPresenter
import app.coaching5.CoachingContentLoader
import app.cynodex.CynoDexEvent
import app.cynodex.CynoDexState
import app.cynodex.ScreenPage
import feature.player.CynoDexPlayer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import post.list.PostListPresenter

class CynoDexViewModel(
    val contentRepository: CoachingContentLoader,
    val presenter: CoachingPresenter,
    val playbackTracker: PostListPresenter<*>,
    val videoRepository: CynoDexPlayer
) {
    val mutableState = MutableStateFlow(
        CynoDexState(
            screenPage = ScreenPage.VIDEO,
            cynoDexDetail = CynoDexDetailModel(),
            cynoDexStatus = CynoDexStatusModel()
        )
    )
    /**
     * Events are read through receiveAsFlow, so each event goes to only one collector.
     */
    val actionChannel = Channel<CynoDexEvent>(Channel.BUFFERED)
    val state = mutableState.asStateFlow()
    val actions = actionChannel.receiveAsFlow()

    lateinit var garviDexEntryId: String
    val eventHandler = CynoDexEventHandler(this)
    val closeHandler = CloseRequestHandler(this)
    val playbackHandler = CynoDexPlaybackHandler(this)

    fun reduce(reducer: (CynoDexState) -> CynoDexState) {
        // The reducer receives the latest value, and its result replaces that value whole; for
        // example, IdleStateReducer changes only the status to Stopped.
        mutableState.value = reducer(state.value)
    }
}
