package app.journal.camera

import app.callbacks4.JournalPictureHost
import app.ui.listeners.CallbackDispatcher
import app.callbacks4.PictureState
import app.callbacks4.PictureDialogAction
import mvi.StateObserver

class NavigateAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    override fun invoke() {
        // Each call subscribes a new CallbackDispatcher built with the view model and 28.
        viewModel.subscribe(CallbackDispatcher(viewModel, 28) as StateObserver<PictureState, PictureDialogAction>)
    }
}
