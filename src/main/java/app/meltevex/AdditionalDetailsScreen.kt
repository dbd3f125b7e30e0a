/*
 * Shows the journal editor's camera page from a PictureState, wiring each control to a
 * CameraCallbacks function and the preview to the controller in CameraPreviewUiModel. The
 * composables hold no state of their own: each recomposition reads from cameraState whether to
 * show the preview or a message, whether the shutter works, whether writing is offered and which
 * overlay and tutorial to show. Every user action goes straight to a callback. The tutorial dialog
 * sits outside the camera Box and appears whenever the tutorial's message is a full-screen one.
 */
package app.meltevex

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.callbacks4.PictureState
import app.takepicture.CameraCallbacks
import app.takepicture.CameraPreviewUiModel
import app.theme.AppTheme
import co.thefab.mind.R
import message.FullScreenMessage
import messagedialog.MessageDialog
import messagedialog.MessageDialogContent
import result.DialogResult

/**
 * The journal editor's camera page: the preview (or why there is none), the shutter, the photo
 * library, writing instead of a picture, and the tutorial message of the picture screen.
 */
@Composable
fun AdditionalDetailsScreen(
    cameraState: PictureState,
    cameraCallbacks: CameraCallbacks,
    cameraPreviewUiModel: CameraPreviewUiModel
) {
    // System back runs the same onClose as the close button.
    BackHandler(onBack = cameraCallbacks.onClose)
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Only the first true check shows, so asking for access wins over denied, denied wins over
        // a generic error, and the preview appears only when none applies.
        when {
            cameraState.shouldAskForCameraAccess() -> CameraMessage(
                R.string.journal_camera_access_title, R.string.journal_camera_allow_access, cameraCallbacks.onRequestCameraAccess
            )
            // The same callback asks again, or opens the app settings once asking no longer works.
            cameraState.shouldShowCameraAccessDenied() -> CameraMessage(
                R.string.journal_camera_access_denied, R.string.journal_camera_open_settings, cameraCallbacks.onRequestCameraAccess
            )
            cameraState.shouldShowGenericError() -> CameraMessage(
                R.string.journal_camera_error, R.string.journal_camera_contact_support, cameraCallbacks.onContactSupport
            )
            else -> CameraPreview(Modifier.fillMaxSize(), cameraPreviewUiModel)
        }
        // The Box draws its children in order, so this text lies over the preview or the message.
        cameraState.selfieCameraOverlayText?.let {
            Text(it, Modifier.align(Alignment.Center), color = Color.White, style = AppTheme.typography.title)
        }
        IconButton(onClick = cameraCallbacks.onClose, modifier = Modifier.align(Alignment.TopStart).padding(8.dp)) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close), tint = Color.White)
        }
        // The three slots share the row's width, with the shutter between the two fixed-size side
        // slots.
        Row(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = cameraCallbacks.onOpenPhotoLibrary, modifier = Modifier.size(96.dp, 48.dp)) {
                Text(stringResource(R.string.journal_camera_photo_library), color = Color.White)
            }
            // The description is read here because stringResource is composable and cannot be
            // called inside the semantics block.
            val shutterDescription = stringResource(R.string.journal_camera_shutter)
            // When disabled, the ring stays visible but its fill turns transparent and it ignores
            // taps.
            Box(
                Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .border(4.dp, Color.White, CircleShape)
                    .background(if (cameraState.isShutterEnabled()) Color.White.copy(alpha = 0.4f) else Color.Transparent)
                    .clickable(enabled = cameraState.isShutterEnabled(), onClick = cameraCallbacks.onShutter)
                    .semantics { contentDescription = shutterDescription }
            )
            // The Spacer has the same size as the button, so hiding the button leaves the shutter
            // where it was.
            if (cameraState.shouldShowInsertAsTextButton()) {
                TextButton(onClick = cameraCallbacks.onInsertAsText, modifier = Modifier.size(96.dp, 48.dp)) {
                    Text(stringResource(R.string.journal_camera_insert_text), color = Color.White)
                }
            } else {
                Spacer(Modifier.size(96.dp, 48.dp))
            }
        }
    }

    // The dialog appears on every recomposition while this message is set; clearing it is left to
    // whoever changes tutorialState.
    val message = cameraState.tutorialState.message
    if (message is FullScreenMessage) {
        MessageDialog(
            { result ->
                if (result is DialogResult.Accepted) {
                    cameraCallbacks.onOpenTarget(message.layout)
                }
            },
            {
                // The second callback opens the same layout, but only for a message marked
                // dismissable.
                if (message.isDismissable) {
                    cameraCallbacks.onOpenTarget(message.layout)
                }
            },
            MessageDialogContent(
                message.headerText,
                message.bodyText,
                message.primaryButton,
                message.imageUrl,
                message.dimAmount.toFloat()
            ),
            true
        )
    }
}

/** What the camera's controller shows, in a CameraX preview view. */
@Composable
private fun CameraPreview(modifier: Modifier, cameraPreviewUiModel: CameraPreviewUiModel) {
    // factory makes the PreviewView once, and update runs again on recomposition, so a new
    // controller in the model reaches the existing view.
    AndroidView(
        factory = { context -> PreviewView(context) },
        modifier = modifier,
        update = { view -> view.controller = cameraPreviewUiModel.controller }
    )
}

/** Why the camera does not show, with the button that can change it. */
@Composable
private fun CameraMessage(@StringRes text: Int, @StringRes button: Int, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(text), color = Color.White, textAlign = TextAlign.Center)
        Spacer(Modifier.size(16.dp))
        Button(onClick = onClick) {
            Text(stringResource(button))
        }
    }
}
