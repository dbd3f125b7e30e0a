package app.journal.camera

import app.callbacks4.JournalPictureHost
import app.dispatch4.DispatchingCallback

class ScheduleAction(
    private val viewModel: JournalPictureHost,
) : () -> Unit {
    override fun invoke() {
        // This uses the same code, 24, as DispatchRefreshAction, but this handler also receives
        // the view model.
        viewModel.subscribe(DispatchingCallback(viewModel, 24))
    }
}
