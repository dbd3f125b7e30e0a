package app.journal.camera

import app.callbacks4.JournalActionHandler
import app.callbacks4.JournalPictureHost

class ClearStateAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    override fun invoke() {
        // Each invocation builds a fresh JournalActionHandler(0) and passes it to subscribe.
        viewModel.subscribe(JournalActionHandler(0))
    }
}
