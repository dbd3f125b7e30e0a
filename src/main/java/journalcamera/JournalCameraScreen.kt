/*
 * Draws the journal editor and wires it to the editor's and the camera's view models. Each
 * container's state is collected with collectAsState, and both go to JournalEditorScreen. Two
 * LaunchedEffects subscribe to the containers' side effects and send them through unbounded
 * channels. Camera actions go to CameraSideEffectsCoroutine; editor events become activity calls,
 * a toast or the delete dialog. Editor actions reach the view model through subscribe, wrapped as
 * StateObservers by unchecked casts, or as reducers through updateEditor. Captured and picked
 * pictures both end in the camera view model's onPictureTaken as uri strings.
 */
package journalcamera

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.view.CameraController
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.callbacks4.CameraTimerHandler
import app.callbacks4.JournalPictureHost
import app.callbacks4.PictureDialogAction
import app.callbacks4.PictureState
import app.journal.camera.CameraCaptureCallback
import app.journal.camera.CameraSideEffectsCoroutine
import app.journal.camera.CameraStateCallback
import app.journal.camera.ClearStateAction
import app.journal.camera.DateSelectedHandler
import app.journal.camera.DispatchRefreshAction
import app.journal.camera.JournalEditorScreen
import app.journal.camera.JournalEditorView
import app.journal.camera.NavigateAction
import app.journal.camera.ResetCallback
import app.journal.camera.ResetStateAction
import app.journal.camera.TargetCallback
import app.journal3.AnswerRemovalAction
import app.journal3.AnswerUpdateAction
import app.journal3.DeleteEntryAction
import app.journal3.JournalEditorState
import app.journal3.AbstractJournalEditorState
import app.journal3.JournalEditorViewModel
import app.journal3.JournalEvent
import app.journal3.NoteUpdateAction
import app.meltevex.EditorCallbacks
import app.takepicture.CameraCallbacks
import app.takepicture.CameraPreviewUiModel
import app.takepicture.TakePictureCallbacks
import app.tortano.FeedDispatcher
import app.tortano.TortaNoViewAction
import app.ui.model.CardType
import app.ui.model.TutorialScreen
import co.sylavik.shared.ExpressionCallback
import co.thefab.mind.R
import kotlinx.coroutines.channels.Channel
import mvi.Listener
import mvi.MviContainer
import mvi.Reducer
import mvi.StateObserver
import mvi.collectAsState
import org.joda.time.DateTime
import takepicture.TakePictureLocals
import java.io.File

/**
 * The journal editor activity's content: the editor screen over both view models, the camera's
 * and the editor's side effects, and the delete confirmation.
 *
 * @param journalEditorInitParamsCreateNewEntry Whether a new entry is written; otherwise a stored
 * one is edited
 * @param callbacks What the activity does for the screen
 */
@Composable
fun JournalCameraScreen(
    journalEditorInitParamsCreateNewEntry: Boolean,
    journalCameraViewModel: JournalPictureHost,
    journalEditorViewModel: JournalEditorViewModel,
    callbacks: JournalEditorView
) {
    val context = LocalContext.current
    // JournalEditorScreen takes the inverse of the create-new flag: false for a new entry, true
    // when a stored one is edited.
    val isEditing = !journalEditorInitParamsCreateNewEntry
    val editorState by journalEditorViewModel.container.collectAsState()
    val cameraState by journalCameraViewModel.container.collectAsState()
    val controller = TakePictureLocals.localProvider.current
    // closeCamera is remembered without editorState as a key, so it would keep seeing the first
    // state; reading this delegate gives the step current at the moment of the tap.
    val currentEditorState by rememberUpdatedState(editorState)

    // Keyed on the controller because takePicture captures it: when a camera controller is
    // provided later, new callbacks are built that capture with it.
    val takePictureCallbacks = remember(journalCameraViewModel, controller) {
        // lateinit lets onStartTakingPicture pass the very object it belongs to on to takePicture.
        // The variable is assigned before the lambda can run.
        lateinit var pictureCallbacks: TakePictureCallbacks
        pictureCallbacks = TakePictureCallbacks(
            onStartTakingPicture = { takePicture(context, controller, pictureCallbacks) },
            onPictureTaken = { uri -> uri?.let { journalCameraViewModel.onPictureTaken(it.toString()) } }
        )
        pictureCallbacks
    }
    // GetContent hands back null when the picker is cancelled, and nothing is sent then. A picked
    // picture takes the same path to onPictureTaken as a captured one.
    val photoLibrary = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { journalCameraViewModel.onPictureTaken(it.toString()) }
    }
    // The camera page closes back to the questions when it was opened from them, else the editor
    // closes.
    val closeCamera = remember(journalEditorViewModel, callbacks) {
        {
            // When the editor's step is ShowingCamera, the camera was opened from the questions
            // and CameraStateCallback takes the editor back to them. In any other step, closing
            // the camera asks the activity to hide its loading.
            if (currentEditorState.step == AbstractJournalEditorState.JournalEditorStep.ShowingCamera) {
                CameraStateCallback(journalEditorViewModel).invoke()
            } else {
                callbacks.hideLoading()
            }
        }
    }
    // Keyed on closeCamera, so the camera's onClose follows a change of the editor view model or
    // of callbacks.
    val cameraCallbacks = remember(journalCameraViewModel, closeCamera) {
        CameraCallbacks(
            onShutter = { journalCameraViewModel.subscribe(pictureObserver(CameraTimerHandler(journalCameraViewModel, 1))) },
            onRequestCameraAccess = ClearStateAction(journalCameraViewModel),
            onInsertAsText = NavigateAction(journalCameraViewModel),
            onOpenPhotoLibrary = ResetStateAction(journalCameraViewModel),
            onContactSupport = DispatchRefreshAction(journalCameraViewModel),
            onClose = closeCamera,
            onOpenTarget = TargetCallback(journalCameraViewModel)
        )
    }
    // One callbacks object per pair of editor view model and activity view, reused across
    // recompositions.
    val editorCallbacks = remember(journalEditorViewModel, callbacks) {
        ViewModelEditorCallbacks(journalEditorViewModel, callbacks)
    }

    // The effect restarts when the camera view model or the picture callbacks change. The old
    // subscription is dropped in finally, and a new one is made.
    LaunchedEffect(journalCameraViewModel, takePictureCallbacks) {
        // UNLIMITED capacity means trySend from the listener never fails for lack of room. Actions
        // are then handled one at a time, in order, inside the effect's coroutine.
        val actions = Channel<PictureDialogAction>(Channel.UNLIMITED)
        // The first listener receives states and ignores them, because states already arrive
        // through collectAsState. Only side effects go to the channel.
        val subscription = journalCameraViewModel.container.observe(Listener { }, Listener { actions.trySend(it) })
        try {
            for (action in actions) {
                // onSelectMainPicture and onSelectMergedPicture start the same capture and differ
                // only in the flag they pass. onRetry closes the camera the way the close button
                // does.
                CameraSideEffectsCoroutine(
                    action,
                    onTextSubmitted = { pictureUrl -> showPicture(journalEditorViewModel, pictureUrl) },
                    onDismiss = CameraStateCallback(journalEditorViewModel),
                    onRetry = closeCamera,
                    onOpenSettings = { callbacks.dismiss() },
                    onShowPhotoLibrary = { photoLibrary.launch("image/*") },
                    onContactSupport = { callbacks.showLoading() },
                    onSelectMainPicture = { takePictureCallbacks.onStartTakingPicture(false) },
                    onSelectMergedPicture = { takePictureCallbacks.onStartTakingPicture(true) },
                    onScreenSelected = { screen -> callbacks.showScreen(screen) }
                )
            }
        } finally {
            // Runs when the effect's coroutine is cancelled, on leaving the composition or on a
            // key change, so that no listener keeps sending into a channel nobody reads.
            subscription.unsubscribe()
        }
    }

    // Holds the event whose confirmation dialog is showing. Null means no dialog, and each button
    // or dismissal sets it back to null.
    val deleteConfirmation = remember { mutableStateOf<JournalEvent.JournalTextEvent?>(null) }
    LaunchedEffect(journalEditorViewModel) {
        val events = Channel<JournalEvent>(Channel.UNLIMITED)
        // The same buffering as the camera effect, keyed only on the editor view model.
        val subscription = journalEditorViewModel.container.observe(Listener { }, Listener { events.trySend(it) })
        try {
            for (event in events) {
                // Events not named below reach else and are dropped. A JournalScreenEvent without
                // a screen does nothing.
                when (event) {
                    is JournalEvent.JournalTitleEvent -> callbacks.showMessage(event.entryId)
                    is JournalEvent.JournalScreenEvent -> event.screen?.let { callbacks.showScreen(it) }
                    is JournalEvent.JournalTextEvent -> deleteConfirmation.value = event
                    JournalEvent.JournalEffect.DISMISS -> callbacks.hideLoading()
                    JournalEvent.JournalEffect.ERROR ->
                        Toast.makeText(context, R.string.journal_error, Toast.LENGTH_SHORT).show()
                    else -> Unit
                }
            }
        } finally {
            subscription.unsubscribe()
        }
    }

    // The auto-scroll flag is true only when a config is present and it enables auto-scroll. A
    // null config gives false.
    JournalEditorScreen(
        isEditing,
        editorState as JournalEditorState,
        cameraState,
        CameraPreviewUiModel(controller),
        cameraCallbacks,
        editorCallbacks,
        editorState.config?.isAutoScrollToNoteEnabled == true
    )

    // Confirming clears the dialog first, then sends DeleteEntryAction with 1. onDelete sends it
    // with 0 to bring up this confirmation.
    deleteConfirmation.value?.let { confirmation ->
        AlertDialog(
            onDismissRequest = { deleteConfirmation.value = null },
            title = { Text(confirmation.title) },
            text = { Text(confirmation.description) },
            confirmButton = {
                TextButton(onClick = {
                    deleteConfirmation.value = null
                    journalEditorViewModel.subscribe(editorObserver(DeleteEntryAction(journalEditorViewModel, 1)))
                }) { Text(stringResource(R.string.journal_delete)) }
            },
            dismissButton = {
                TextButton(onClick = { deleteConfirmation.value = null }) { Text(stringResource(R.string.cancel)) }
            }
        )
    }
}

/** The editor screen's callbacks, each dispatched to the editor's view model. */
private class ViewModelEditorCallbacks(
    private val viewModel: JournalEditorViewModel,
    private val view: JournalEditorView
) : EditorCallbacks {
    /**
     * Each callback is built once, with the object, so every invocation dispatches to the same
     * view model.
     */
    override val onDateSelected: (DateTime) -> Unit = DateSelectedHandler(viewModel)

    /**
     * Dismissing the date picker goes through CameraStateCallback, the same handler used to go
     * back to the questions.
     */
    override val onDatePickerDismiss: () -> Unit = CameraStateCallback(viewModel)

    /**
     * onContentAction and onCardsAction send FeedDispatcher with different numbers through the
     * same untyped observer path.
     */
    override val onContentAction: () -> Unit = { viewModel.subscribe(editorObserver(FeedDispatcher(19))) }

    override val onCardsAction: () -> Unit = { viewModel.subscribe(editorObserver(FeedDispatcher(18))) }

    // The info question's card shows the entry's date and time: a tap opens the date picker.
    override val infoAction: () -> Unit = onContentAction

    /**
     * The view model acts as the target of the tutorial step, and the step is shown only when the
     * handler allows it.
     */
    override fun onAppear() {
        viewModel.tutorialStepHandler.showStepIfPossible(TutorialScreen.JOURNAL_DETAILS, viewModel)
    }

    override fun onClose() {
        // Closing the editor and closing the camera outside the ShowingCamera step end in the same
        // activity call.
        view.hideLoading()
    }

    /** Saves the entry. */
    override fun onCallback() {
        // Invoked directly rather than through subscribe, unlike most of the other callbacks.
        ResetCallback(viewModel).invoke()
    }

    /** A cleared answer is removed, any other is stored. */
    override fun setAnswer(key: String, value: String?) {
        // A null value is how the screen reports a cleared answer. The key is then removed instead
        // of being stored as empty.
        if (value == null) {
            viewModel.subscribe(editorObserver(AnswerRemovalAction(viewModel, key, 1)))
        } else {
            viewModel.subscribe(editorObserver(AnswerUpdateAction(viewModel, key, value)))
        }
    }

    override fun onOpenTarget(target: CardType) {
        viewModel.tutorialStepHandler.handleStepResult(target, viewModel)
    }

    override fun onBackToQuestions() {
        // The same callback closeCamera uses while the camera step is showing.
        CameraStateCallback(viewModel).invoke()
    }

    override fun onNoteTitleChanged(title: String) {
        // The title goes in as a reducer applied with updateState, while the note text below goes
        // in as an observer. NoteUpdateAction tells the two apart by its last argument.
        viewModel.subscribe(updateEditor(NoteUpdateAction(viewModel, title, 1)))
    }

    override fun onNoteChanged(note: String) {
        viewModel.subscribe(editorObserver(NoteUpdateAction(viewModel, note, 0)))
    }

    /** Moves the editor to its camera. */
    override fun onAddPicture() {
        // Moving to the camera is done by the editor's state, and the camera page reads that step
        // back through closeCamera.
        viewModel.subscribe(editorObserver(TortaNoViewAction(26)))
    }

    /** Asks for the delete confirmation. */
    override fun onDelete() {
        viewModel.subscribe(editorObserver(DeleteEntryAction(viewModel, 0)))
    }
}

/** Puts the taken or picked picture into the editor's entry. */
private fun showPicture(viewModel: JournalEditorViewModel, pictureUrl: String) {
    // Applied as a reducer, so the picture url lands in the editor's state directly, with no
    // observer round trip.
    viewModel.subscribe(updateEditor(ExpressionCallback(pictureUrl, 0)))
}

/**
 * Captures a picture into a new file under journal_photos; the callback hands its uri on. Without a
 * started camera there is nothing to capture with.
 */
private fun takePicture(context: Context, controller: CameraController?, pictureCallbacks: TakePictureCallbacks) {
    // Without a controller, no file is created and no capture starts.
    if (controller == null) return
    // mkdirs on every capture creates the folder in the app's data directory the first time and
    // does nothing once it exists. createTempFile gives each capture a unique journal*.jpg, so
    // earlier photos are never overwritten.
    val photosDir = File(context.dataDir, "journal_photos/").also { it.mkdirs() }
    val destination = File.createTempFile("journal", ".jpg", photosDir)
    // The main executor runs the capture callback on the main thread, where it hands the uri on to
    // onPictureTaken.
    controller.takePicture(
        ImageCapture.OutputFileOptions.Builder(destination).build(),
        ContextCompat.getMainExecutor(context),
        CameraCaptureCallback(pictureCallbacks)
    )
}

/** An untyped handler of the editor's actions, as the editor's view model takes it. */
@Suppress("UNCHECKED_CAST")
private fun editorObserver(observer: Any): StateObserver<AbstractJournalEditorState, JournalEvent> =
    observer as StateObserver<AbstractJournalEditorState, JournalEvent>

/** An untyped handler of the picture screen's actions, as its view model takes it. */
@Suppress("UNCHECKED_CAST")
private fun pictureObserver(observer: Any): StateObserver<PictureState, PictureDialogAction> =
    observer as StateObserver<PictureState, PictureDialogAction>

/** Applies an untyped reducer to the editor's state. */
@Suppress("UNCHECKED_CAST")
private fun updateEditor(reducer: Any): StateObserver<AbstractJournalEditorState, JournalEvent> =
    StateObserver { container: MviContainer<AbstractJournalEditorState, JournalEvent> ->
        container.updateState(reducer as Reducer<AbstractJournalEditorState>)
    }
