/*
 * A no-argument action. Each time it is invoked, it subscribes a newly built SharedCallback, made
 * from this view model and 24, as a picture state observer.
 */
package app.journal.camera

import app.callbacks4.JournalPictureHost
import g90.SharedCallback
import app.callbacks4.PictureState
import app.callbacks4.PictureDialogAction
import mvi.StateObserver

class ScheduleAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        viewModel.subscribe(SharedCallback(viewModel, 24) as StateObserver<PictureState, PictureDialogAction>)
    }
}
