package app.journal.camera

import app.callbacks4.JournalPictureHost
import app.ui.listeners.CallbackDispatcher
import app.ui.model.CardType
import app.callbacks4.PictureState
import app.callbacks4.PictureDialogAction
import mvi.StateObserver

/** Hands a non-null picture to the picture manager, then updates the editor state. */
class SaveResultHandler(
    private val viewModel: JournalPictureHost,
) : (CardType?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(picture: CardType?) {
        picture?.let { viewModel.pictureManager.handleStepResult(it, viewModel) }
        // This runs even when the picture is null, so the editor state is updated after an empty
        // result too.
        viewModel.subscribe(CallbackDispatcher(viewModel, 28) as StateObserver<PictureState, PictureDialogAction>)
    }
}
