package app.ui.dialogs;

import tasks.Task;

import android.app.Activity;

import co.thefab.mind.R;
import app.repository.TrainingRepository2;
import app.tasks.TaskContinuation;
import app.galdalia.GaldaLiaStrategy;
import app.ui.util.SnackbarUtils;

/**
 * Runs a training sync for one user behind a dialog. Success calls onReady; an error shows a
 * snackbar and then calls onErrorOrDismiss.
 */
public final class SyncAction implements AsyncDialog.Callback<Void> {
    public final Activity activity;
    public final SyncRequest.Callback callback;
    public final SyncRequest holder;
    public final String userId;

    public SyncAction(SyncRequest syncRequest, String str, SyncRequest.Callback callback2, Activity activity2) {
        this.holder = syncRequest;
        this.userId = str;
        this.callback = callback2;
        this.activity = activity2;
    }

    @Override
    public final Task<Void> load() {
        GaldaLiaStrategy galdaLia = this.holder.session;
        TrainingRepository2 repository = galdaLia.trainingStore;
        // The fetched training passes through TaskContinuation and then SyncContinuation. The
        // result type is Void, so only success or failure reaches the callbacks.
        return repository.fetchTrainings(this.userId, false).continueWith(new TaskContinuation(19, galdaLia, this.userId), Task.IMMEDIATE_EXECUTOR, null).onSuccessTask(new SyncContinuation(galdaLia, 26), Task.IMMEDIATE_EXECUTOR);
    }

    @Override
    public final void onError() {
        SnackbarUtils.showShortSnackbar(this.activity, this.activity.getString(R.string.sync_failed));
        this.callback.onErrorOrDismiss();
    }

    @Override
    public final void onSuccess(Void result) {
        this.callback.onReady();
    }
}
