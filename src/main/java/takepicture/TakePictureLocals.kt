package takepicture

import androidx.camera.view.CameraController
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** The camera controller the take-picture screens preview and capture with; null until started. */
object TakePictureLocals {
    val localProvider: ProvidableCompositionLocal<CameraController?> = compositionLocalOf { null }
}
