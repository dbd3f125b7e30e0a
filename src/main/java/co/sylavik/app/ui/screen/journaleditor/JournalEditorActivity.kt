/*
 * Hosts the journal editor and camera screen. It injects the editor and camera view models,
 * subscribes them according to whether an entry is being created or edited, and renders
 * JournalCameraScreen with the camera controller supplied through TakePictureLocals. Camera
 * permission is checked on create and on each resume. Once permission is granted, a single
 * LifecycleCameraController is built and bound to this activity.
 */
package co.sylavik.app.ui.screen.journaleditor

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Size

import androidx.activity.compose.setContent
import androidx.camera.core.CameraState
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat

import app.callbacks4.CameraAccessStatus
import app.callbacks4.JournalPictureHost
import app.callbacks4.PictureDialogAction
import app.callbacks4.PictureState
import app.journal3.AbstractJournalEditorState
import app.journal3.JournalEvent
import g90.SharedCallback
import mvi.StateObserver
import onboarding3.TaskDispatcher2

import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.feedback.SupportNavigator
import co.sylavik.shared.Ln

import app.datetime.NowSource

import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector

import app.journal3.JournalEditorState
import app.journal3.JournalEditorViewModel

import journalcamera.JournalCameraScreen
import app.journal.camera.CampaignStorage

import journalphotos.JournalPhotosMerger

import takepicture.TakePictureLocals

import app.ui.model.TutorialScreen

import javax.inject.Inject

class JournalEditorActivity : BaseActivity(), ComponentProvider<Any> {

    @Inject
    lateinit var editorMviHost: JournalEditorViewModel

    @Inject
    lateinit var supportNavigator: SupportNavigator

    @Inject
    lateinit var cameraMviHost: JournalPictureHost

    @Inject
    lateinit var dateTimeFactory: NowSource

    @Inject
    lateinit var journalPhotosMerger: JournalPhotosMerger

    /**
     * Set by setupActivityComponent, which provideComponent runs before returning this field.
     */
    lateinit var component: ScreenInjector
    /**
     * Held as Compose state, so when startCamera stores a controller later, the content that
     * provides it through TakePictureLocals recomposes.
     */
    val mediaState = mutableStateOf<CameraController?>(null)

    /**
     * Read once, on first access in onCreate; a missing extra throws IllegalStateException.
     */
    private val initParams = lazy {
        intent.getSerializableExtra("JOURNAL_EDITOR_INIT_PARAMS_KEY") as JournalEditorInitParams?
            ?: throw IllegalStateException("init params should be provided")
    }

    override fun getScreenName() = "JournalEditorActivity"
    /**
     * Without the permission, NOT_AUTHORIZED is reported only when notifyIfDenied is true, so the
     * silent check in onResume leaves a status such as DENIED unchanged.
     */
    fun checkCameraPermission(notifyIfDenied: Boolean) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraMviHost.onCameraAccess(CameraAccessStatus.AUTHORIZED)
            startCamera()
        }
        // Sinon: On va rester à l'état "Not Authorized"
        else if (notifyIfDenied) {
            cameraMviHost.onCameraAccess(CameraAccessStatus.NOT_AUTHORIZED)
        }
    }

    fun startCamera() {
        // Keeps one controller per activity, so repeated checks on resume do not rebind the
        // camera.
        if (mediaState.value == null) {
            var capture = LifecycleCameraController(this)
            var resolution = CameraController.OutputSize(Size(1280, 1280))
            capture.imageCaptureTargetSize = resolution
            // Binding and state observation wait for initialization and run on the main executor,
            // where LiveData observation must happen. Only PENDING_OPEN is acted on, and it is
            // reported as FAILED.
            capture.initializationFuture.addListener({
                capture.bindToLifecycle(this)
                capture.cameraInfo?.cameraState?.observe(this) { cameraState ->
                    when (cameraState.type) {
                        CameraState.Type.PENDING_OPEN -> {
                            Ln.w("CAMERA PREVIEW", "CameraState PENDING_OPEN send failed")
                            cameraMviHost.onCameraAccess(CameraAccessStatus.FAILED)
                        }
                        else -> { }
                    }
                }
            }, ContextCompat.getMainExecutor(this))
            // Stored before initialization finishes, so the null guard already blocks a second
            // controller.
            mediaState.value = capture
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so when permission is already granted the first composition gets
        // a non-null controller.
        checkCameraPermission(true)
        when (val initParams = initParams.value) {
            is JournalEditorInitParams.CreateNewEntry -> {
                // Only new entries subscribe the camera host here; an edited entry subscribes just
                // the editor, with a lambda that loads the entry by id.
                cameraMviHost.subscribe(SharedCallback(cameraMviHost, 24) as StateObserver<PictureState, PictureDialogAction>)
                // The chosen date at the current local time of day, in the default zone because
                // the zone passed is null; null when no date was given.
                val time = initParams.date?.toDateTime(dateTimeFactory.now().toLocalTime(), null)
                editorMviHost.subscribe(TaskDispatcher2(12, editorMviHost, initParams.entryType, time) as StateObserver<AbstractJournalEditorState, JournalEvent>)
            }
            is JournalEditorInitParams.EditEntry -> {
                editorMviHost.subscribe({
                    editorMviHost.populateExistingEntry(initParams.entryId)
                })
            }
        }
        setContent {
            CompositionLocalProvider(TakePictureLocals.localProvider provides mediaState.value) {
                JournalCameraScreen(
                    journalEditorInitParamsCreateNewEntry = initParams.value is JournalEditorInitParams.CreateNewEntry,
                    journalCameraViewModel = cameraMviHost,
                    journalEditorViewModel = editorMviHost,
                    callbacks = JournalEditorCallbacks(this@JournalEditorActivity)
                )
            }
        }
    }

    /**
     * Only the reload-tutorials extra of the new intent is read; initParams keeps the value from
     * the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("JOURNAL_EDITOR_INIT_PARAMS_RELOAD_TUTORIALS", false)) {
            // The editor state must be a JournalEditorState, or this cast throws.
            val step = (editorMviHost.container.state as JournalEditorState).step
            val isCreating = initParams.value is JournalEditorInitParams.CreateNewEntry
            val tutorialStep = CampaignStorage.from(step, !isCreating)
            // Camera tutorial steps resubscribe the camera host the same way onCreate does for new
            // entries; question steps try to show the JOURNAL_DETAILS tutorial.
            when (tutorialStep) {
                CampaignStorage.CameraBeforeQuestions, CampaignStorage.CameraAfterQuestions -> {
                    cameraMviHost.subscribe(SharedCallback(cameraMviHost, 24) as StateObserver<PictureState, PictureDialogAction>)
                }

                CampaignStorage.Questions, CampaignStorage.MoreQuestions -> {
                    editorMviHost.tutorialStepHandler.showStepIfPossible(TutorialScreen.JOURNAL_DETAILS, editorMviHost)
                }

                else -> {}
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera starts only for request code 76302, the code JournalEditorCallbacks.dismiss
        // uses, with a granted first result; any other code or an empty result reports DENIED.
        if (requestCode == 76302 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraMviHost.onCameraAccess(CameraAccessStatus.AUTHORIZED)
            startCamera()
        } else {
            cameraMviHost.onCameraAccess(CameraAccessStatus.DENIED)
        }
    }

    /**
     * A silent re-check, so a permission granted in the settings page opened by
     * JournalEditorCallbacks.dismiss starts the camera on return.
     */
    override fun onResume() {
        super.onResume()
        checkCameraPermission(false)
    }

    override fun provideComponent(): Any {
        setupActivityComponent()
        return component
    }

    override fun setupActivityComponent() {
        val screenInjector = ComponentLookup.getScreenInjector(this)
        screenInjector.injectJournalEditorActivity(this)
        component = screenInjector
    }
}
