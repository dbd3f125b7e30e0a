package app.journal.camera

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.callbacks4.PictureState
import app.compose.rememberEditorContentState
import app.journal3.JournalEditorState
import app.journal3.AbstractJournalEditorState
import app.meltevex.EditorCallbacks
import app.meltevex.MelteVexContent
import app.meltevex.MelteVexScreen
import app.meltevex.rememberMelteVexState
import app.meltevex.AdditionalDetailsScreen
import app.takepicture.CameraCallbacks
import app.takepicture.CameraPreviewUiModel

private val editorContentTransitionSpec:
    AnimatedContentTransitionScope<CampaignStorage>.() -> ContentTransform = TransitionSpecLambda

/**
 * Journal editor screen, animating between the camera preview and the editor contents.
 *
 * @param isEditing Passed to the step selection and to [MelteVexContent]
 * @param editorState The editor state
 * @param cameraState Camera state
 * @param cameraPreviewUiModel Camera preview model
 * @param cameraCallbacks Camera callbacks
 * @param editorCallbacks Main editor callbacks
 * @param isScrollEnabled Passed to [rememberMelteVexState]
 */
@Composable
internal fun JournalEditorScreen(
  isEditing: Boolean,
  editorState: JournalEditorState,
  cameraState: PictureState,
  cameraPreviewUiModel: CameraPreviewUiModel,
  cameraCallbacks: CameraCallbacks,
  editorCallbacks: EditorCallbacks,
  isScrollEnabled: Boolean
) {
  // The ordinal of this step selects the content branch below and sets the z-index in
  // TransitionSpecLambda.
  val journalCreationStep = CampaignStorage.from(editorState.step, isEditing)
  val melteVexContentState = rememberEditorContentState()
  // Kept apart from the content state above, so the ordinal 2 and ordinal 3 branches each get
  // their own state.
  val melteVexScreenState = rememberEditorContentState()
  // Flags: the step is Initial or NotShown; an image is set; the title or the body has non-blank
  // text.
  val melteVexState = rememberMelteVexState(
      editorState.step in listOf(
          AbstractJournalEditorState.JournalEditorStep.Initial,
          AbstractJournalEditorState.JournalEditorStep.NotShown
      ),
      editorState.imageUri != null,
      !editorState.noteTitle.isNullOrBlank() || !editorState.note.isNullOrBlank(),
      isScrollEnabled
  )

  // The transition spec runs only when the derived step changes, not on every editorState update.
  AnimatedContent(
      targetState = journalCreationStep,
      transitionSpec = editorContentTransitionSpec,
      label = "Animated Editor Content"
  ) { step ->
    Box {
      // Ordinals 0 and 1 show the camera preview, 2 and 3 the editor contents
      when (step.ordinal) {
        0, 1 -> AdditionalDetailsScreen(cameraState, cameraCallbacks, cameraPreviewUiModel)
        2 -> {
          // Keeps showing the last state while the step is NotShown or Initial
          val lastEditorState = remember { mutableStateOf(editorState) }
          val shownEditorState =
            if (editorState.step in listOf(
                  AbstractJournalEditorState.JournalEditorStep.NotShown,
                  AbstractJournalEditorState.JournalEditorStep.Initial
              )
            ) {
              lastEditorState.value
            } else {
              // Each visible step overwrites the held copy, so a later NotShown or Initial shows
              // the most recent visible state.
              lastEditorState.value = editorState
              editorState
            }
          MelteVexScreen(
              shownEditorState,
              !isEditing,
              editorCallbacks,
              melteVexContentState,
              melteVexState
          )
        }
        // Gets the live editorState, not the held copy, so it follows the step changes too.
        3 -> MelteVexScreen(editorState, editorCallbacks, melteVexScreenState)
      }
    }
  }
}

/**
 * Whether the transition goes from [from] to [to].
 *
 * @param transitionSegment The transition segment
 * @param from The from state
 * @param to The to state
 * @return if the transition goes from [from] to [to]
 */
internal fun isSameTransition(
  transitionSegment: AnimatedContentTransitionScope<CampaignStorage>,
  from: CampaignStorage,
  to: CampaignStorage
) = transitionSegment.initialState == from && transitionSegment.targetState == to
