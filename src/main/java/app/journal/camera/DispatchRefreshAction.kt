package app.journal.camera

import app.callbacks4.JournalPictureHost
import app.tortano.FeedDispatcher

class DispatchRefreshAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    override fun invoke() {
        // Unlike most of these actions, this handler is built without the view model.
        viewModel.subscribe(FeedDispatcher(24))
    }
}
