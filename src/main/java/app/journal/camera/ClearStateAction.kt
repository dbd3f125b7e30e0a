/*
 * A no-argument action. Each time it is invoked, it subscribes a newly built JournalActionHandler,
 * made with 0, to the view model as a picture state observer.
 */
package app.journal.camera

import app.callbacks4.JournalActionHandler
import app.callbacks4.JournalPictureHost
import app.callbacks4.PictureState
import app.callbacks4.PictureDialogAction
import mvi.StateObserver

class ClearStateAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        viewModel.subscribe(JournalActionHandler(0) as StateObserver<PictureState, PictureDialogAction>)
    }
}
