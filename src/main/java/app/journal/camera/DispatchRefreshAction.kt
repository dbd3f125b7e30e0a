/*
 * A no-argument action. Each time it is invoked, it subscribes a newly built FeedDispatcher, made
 * with 24, to the view model as a picture state observer.
 */
package app.journal.camera

import app.callbacks4.JournalPictureHost
import app.tortano.FeedDispatcher
import app.callbacks4.PictureState
import app.callbacks4.PictureDialogAction
import mvi.StateObserver

class DispatchRefreshAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        viewModel.subscribe(FeedDispatcher(24) as StateObserver<PictureState, PictureDialogAction>)
    }
}
