package viewmodel

import android.app.Activity
import app.coaching4.GarviDexEntryKey
import app.tasks2.SubscribeCallback
import co.sylavik.app.ui.screen.garvidex.GarviDexActivity
import mvi.Reducer
import state.CoachingSeriesUiState

/** Error dialog button: loads the series again when retrying is enabled. */
class GenericErrorRetryAction(val activity: GarviDexActivity, val retryEnabled: Boolean) : () -> Unit {
    override fun invoke() {
        if (retryEnabled) {
            activity.viewModel.store.presenter.onRetryInitialLoad()
        }
    }
}

/** Error dialog dismissal: without a retry there is nothing to show, so the screen closes. */
class GenericErrorCancelAction(val activity: GarviDexActivity, val retryEnabled: Boolean) : (Activity) -> Unit {
    override fun invoke(dialogActivity: Activity) {
        if (!retryEnabled) {
            activity.finish()
        }
    }
}

/** "Try again" of the play-failed dialog: plays the entry again. */
class UnableToPlayRetryAction(val activity: GarviDexActivity, val id: String) : () -> Unit {
    override fun invoke() {
        activity.viewModel.store.presenter.onPlayRequested(id)
    }
}

/** "Try again" of the download-failed dialog: runs the entry's download action again. */
class UnableToDownloadRetryAction(val activity: GarviDexActivity, val id: String) : () -> Unit {
    override fun invoke() {
        activity.viewModel.store.presenter.onEntryAction(
            GarviDexEntryKey(GarviDexEntryKey.ActionType.EXECUTE_ENTRY_ACTION, id)
        )
    }
}

/** "Cancel download" confirmed: deletes what the entry downloaded. */
class CancelDownloadAction(val activity: GarviDexActivity, val id: String) : () -> Unit {
    override fun invoke() {
        activity.viewModel.store.presenter.onDeleteDownloadConfirmed(id)
    }
}

/**
 * Purchase result of the subscribe prompt: once subscribed, the entry action that asked for it
 * runs for the pending entry and the prompt closes.
 */
class SubscribeResultAction(
    val activity: GarviDexActivity,
    val action: GarviDexEntryKey.ActionType,
) : SubscribeCallback() {
    override fun onSuccess(productId: String?, isPremium: Boolean) {
        val viewModel = activity.viewModel
        val entryId = viewModel.uiState.value.entryAction?.entryId
        viewModel.updateState(ItemActionMenuDismissal(viewModel))
        if (entryId != null || action == GarviDexEntryKey.ActionType.DOWNLOAD_SERIES) {
            viewModel.store.presenter.onEntryAction(GarviDexEntryKey(action, entryId))
        }
    }
}

/** Closes the entry action prompt. */
class ItemActionMenuDismissal(val viewModel: CoachingSeriesViewModel) : Reducer<CoachingSeriesUiState> {
    override fun reduce2(initialState: CoachingSeriesUiState): CoachingSeriesUiState {
        return initialState.copy(entryAction = null)
    }
}
