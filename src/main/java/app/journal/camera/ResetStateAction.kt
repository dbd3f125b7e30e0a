package app.journal.camera

import app.callbacks4.CameraTimerHandler
import app.callbacks4.JournalPictureHost

class ResetStateAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    override fun invoke() {
        // The new CameraTimerHandler receives both the view model and 0.
        viewModel.subscribe(CameraTimerHandler(viewModel, 0))
    }
}
