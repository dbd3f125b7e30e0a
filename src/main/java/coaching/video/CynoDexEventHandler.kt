/*
 * Implements the coaching view by turning presenter callbacks into updates on the shared view
 * model: some become one-off events on its action channel, others become state reductions. Showing
 * an entry stores its id on the view model, signals that playback has started, fills in the detail
 * and puts the status into Playing. Showing a title fetches content and, on success, switches the
 * page to the content view through ApplyContentReducer.
 */
package coaching.video

import coaching.CoachingPresenterBase.CoachingTrigger
import app.coaching.model.VideoPlayState
import app.coaching4.CoachingView
import app.coaching5.CoachingContent
import app.cynodex.CynoDexEvent
import app.cynodex.CynoDexState
import app.cynodex.ScreenPage
import app.util.sendEvent
import app.videocontent.BaseVideoContent

class CynoDexEventHandler(private val viewModel: CynoDexViewModel) : CoachingView {
    override fun setLoading(loading: Boolean) {
        viewModel.actionChannel.sendEvent(CynoDexEvent.LoadingChanged(loading))
    }

    override fun showEntryDetails(
        videoContent: BaseVideoContent,
        isLastEntry: Boolean,
        garviDexEntryId: String,
        presentationSource: CoachingTrigger
    ) {
        viewModel.apply {
            // This must run before the playback handler reads the lateinit id, for example in
            // onFirstFrameRendered or onEnded.
            this.garviDexEntryId = garviDexEntryId
            actionChannel.sendEvent(CynoDexEvent.PlayingChanged(videoContent.isPortrait))
            // The Playing status flags loading only when no local copy of the video is stored, so
            // a stored video starts as not loading.
            reduce {
                it.copy(
                    cynoDexDetail = it.cynoDexDetail.copy(
                        isPortrait = videoContent.isPortrait,
                        durationInSeconds = videoContent.duration,
                        showReadLetterButton = isLastEntry
                    ),
                    cynoDexStatus = it.cynoDexStatus.copy(
                        status = VideoPlayState.Playing(!videoContent.isLocalVideoStored)
                    )
                )
            }
            playbackTracker.onPostSelected(videoContent)
        }
    }

    override fun showTitle(contentUrl: String) {
        // Only a successful fetch changes state; nothing here handles a failure.
        viewModel.contentRepository.fetchContent(contentUrl)
            .onSuccess { viewModel.reduce(ApplyContentReducer(it.result)) }
    }

    val screenName: String
        get() = "CynoDexActivity"

    override fun showError(garviDexEntryId: String) {
        viewModel.actionChannel.sendEvent(
            CynoDexEvent.EntryOpened(entryId = garviDexEntryId)
        )
    }

    class ApplyContentReducer(private val coachingContent: CoachingContent) :
        (CynoDexState) -> CynoDexState {

        override fun invoke(state: CynoDexState): CynoDexState {
            return state.copy(
                screenPage = ScreenPage.CONTENT,
                cynoDexDetail = state.cynoDexDetail.copy(
                    contentBaseUrl = coachingContent.baseUrl,
                    contentHtml = coachingContent.html
                )
            )
        }
    }
}
