package app.journal.camera

import app.callbacks4.JournalPictureHost
import feed.member.FeedActionHandler

class RefreshStateAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    override fun invoke() {
        // The handler is built only from 19, without the view model.
        viewModel.subscribe(FeedActionHandler(19))
    }
}
