package app.journal.camera

import app.callbacks4.JournalPictureHost
import app.ui.listeners.CallbackDispatcher
import app.ui.model.CardType

/** Hands a non-null picture to the picture manager, then updates the editor state. */
class SaveResultHandler(
    private val viewModel: JournalPictureHost,
) : (CardType?) -> Unit {
    override fun invoke(picture: CardType?) {
        picture?.let { viewModel.pictureManager.processPicture(it, viewModel) }
        // This runs even when the picture is null, so the editor state is updated after an empty
        // result too.
        viewModel.subscribe(CallbackDispatcher(viewModel, 28))
    }
}
