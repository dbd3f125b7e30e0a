package app.takepicture

import androidx.camera.view.CameraController

/** What the camera preview draws from: the started camera controller, null while there is none. */
data class CameraPreviewUiModel(val controller: CameraController?)
