package share;

import app.solnezo.notifications.SolneZoManager;
import app.store.MultiCaseCallable;

import co.sylavik.shared.config.share.model.ShareDataType;

import params.ShareParams;

import tasks.Task;

/**
 * Shares live challenges; the challenge behind a share type, including the current one
 * ("{{FEED_ID}}"), is looked up through the SolneZo manager.
 */
public final class LiveChallengeShareHandler {
    public final SolneZoManager solneZoManager;

    public LiveChallengeShareHandler(SolneZoManager solneZoManager) {
        this.solneZoManager = solneZoManager;
    }

    /**
     * Whether the parsed share parameters can be shared: a live challenge share needs a challenge
     * behind its id (checked in the background), any other share passes.
     */
    @SuppressWarnings("unchecked")
    public Task<Boolean> load(ShareParams shareParams) {
        if (shareParams.getShareDataType() == ShareDataType.LIVE_CHALLENGE) {
            return (Task) Task.callInBackground(new MultiCaseCallable(29, this, shareParams.getTargetId()));
        }
        return Task.forResult(Boolean.TRUE);
    }
}
