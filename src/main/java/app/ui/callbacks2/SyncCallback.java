/*
 * Async-dialog callback that syncs one item by uid for the main activity. load fetches it and
 * chains a continuation. onError shows a short sync-failed snackbar on the main coordinator
 * layout. onSuccess asks the presenter to open the item or a challenge. The uid, optional data and
 * force flag are fixed at construction and reused in onSuccess.
 */
package app.ui.callbacks2;

import app.ui.dialogs.AsyncDialog;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.data.DravoVio;

import java.util.Optional;

import app.support3.DeepLinkResultContinuation;

import app.ui.util.SnackbarUtils;

import tasks.Task;

public final class SyncCallback implements AsyncDialog.Callback {
    public final String syncUid;
    public final MainActivity activity;
    public final Optional dataOptional;
    public final boolean forceSync;

    public SyncCallback(MainActivity activity, String syncUid, Optional dataOptional, boolean forcesync) {
        this.activity = activity;
        this.syncUid = syncUid;
        this.dataOptional = dataOptional;
        this.forceSync = forcesync;
    }

    @Override
    public final Task<DravoVio> load() {
        final MainActivity mainActivity = this.activity;
        // The fetch goes through the activity's journey state source for the stored uid, with
        // DeepLinkResultContinuation kind 2 chained on success.
        return mainActivity.journeyStateSource.fetch(syncUid).onSuccess(new DeepLinkResultContinuation(2));
    }

    @Override
    public final void onError() {
        final MainActivity activity = this.activity;
        SnackbarUtils.showShortSnackbar(
                activity.findViewById(R.id.main_coordinator_layout),
                activity.getString(R.string.sync_failed)
        );
    }

    @Override
    public final void onSuccess(final Object o) {
        // A loaded value that is not a DravoVio throws ClassCastException here.
        final DravoVio dravoVio = (DravoVio) o;
        final MainActivity activity = this.activity;

        // The presenter gets the stored uid rather than anything read from the loaded value, along
        // with an empty second option and the stored data and force flag.
        activity.mainPresenter.openDravoVioOrChallenge(Optional.of(syncUid), Optional.empty(), dataOptional, forceSync);
    }
}
