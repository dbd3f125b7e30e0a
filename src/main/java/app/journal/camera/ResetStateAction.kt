/*
 * A no-argument action. Each time it is invoked, it subscribes a newly built CameraTimerHandler,
 * made from this view model and 0, as a picture state observer.
 */
package app.journal.camera

import app.callbacks4.CameraTimerHandler
import app.callbacks4.JournalPictureHost
import app.callbacks4.PictureState
import app.callbacks4.PictureDialogAction
import mvi.StateObserver

class ResetStateAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        viewModel.subscribe(CameraTimerHandler(viewModel, 0) as StateObserver<PictureState, PictureDialogAction>)
    }
}
