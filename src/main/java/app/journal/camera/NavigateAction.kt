package app.journal.camera

import app.callbacks4.JournalPictureHost
import app.onboarding2.DispatchCallback

class NavigateAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    override fun invoke() {
        // Each call subscribes a new DispatchCallback built with the view model and 28.
        viewModel.subscribe(DispatchCallback(viewModel, 28))
    }
}
