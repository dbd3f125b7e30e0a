/*
 * Handles both outcomes of a coaching presenter's entry fetch. On failure it runs a player-mode
 * action with a true flag on the view and then logs the exception. On success it returns the
 * entry's content URL when the presenter's session store reports that URL as a directory, and the
 * entry's content otherwise.
 */
package app.coaching4;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDexEntry;

import app.dispatch.PlayerModeAction;

import callbacks.ResultListener;
import callbacks.Consumer2;

/**
 * Serves as both the failure consumer and the success transform for a CoachingPresenterImpl item
 * fetch.
 */
public final class VideoCoachingCallback implements ResultListener, Consumer2 {
    public final CoachingPresenterImpl presenter;

    public VideoCoachingCallback(CoachingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object error) {
        Exception exception = (Exception) error;
        CoachingPresenterImpl presenter = this.presenter;
        presenter.runOnView(new PlayerModeAction(true, 1));
        Ln.e("VideoCoachingPresenter", "Fetching entry failed", new Object[]{exception});
    }

    @Override
    public final Object transform(Object input) {
        GarviDexEntry item = (GarviDexEntry) input;
        CoachingPresenterImpl presenter = this.presenter;
        String contentUrl = item.getContentUrl();
        // The content URL is read once for the check and again for the result, so both reads must
        // return the same value for the check to describe what is returned.
        return presenter.sessionStore.isDirectory(contentUrl) ? item.getContentUrl() : item.getContent();
    }
}
