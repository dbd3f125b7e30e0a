/*
 * A no-argument action. Each time it is invoked, it subscribes a newly built FeedActionHandler,
 * made with 19, to the view model as a picture state observer.
 */
package app.journal.camera

import app.callbacks4.JournalPictureHost
import feed.member.FeedActionHandler
import app.callbacks4.PictureState
import app.callbacks4.PictureDialogAction
import mvi.StateObserver

class RefreshStateAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        viewModel.subscribe(FeedActionHandler(19) as StateObserver<PictureState, PictureDialogAction>)
    }
}
