package app.journal.camera

import app.callbacks4.JournalPictureHost
import app.onboarding2.DispatchCallback
import app.callbacks4.PictureState
import app.callbacks4.PictureDialogAction
import mvi.StateObserver

class NavigateAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Each call subscribes a new DispatchCallback built with the view model and 28.
        viewModel.subscribe(DispatchCallback(viewModel, 28) as StateObserver<PictureState, PictureDialogAction>)
    }
}
