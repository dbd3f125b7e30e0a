package app.journal.camera

import app.callbacks4.CameraAccessStatus
import app.callbacks4.JournalPictureHost

/** Reports to the view model that camera access was denied. */
class PermissionDeniedAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    override fun invoke() {
        // Reports the status directly through notifyStateChange instead of subscribing a handler.
        viewModel.onCameraAccess(CameraAccessStatus.DENIED)
    }
}
