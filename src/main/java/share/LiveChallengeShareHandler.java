package share;

import app.solnezo.notifications.SolneZoManager;

/**
 * Shares live challenges; the challenge behind a share type, including the current one
 * ("{{FEED_ID}}"), is looked up through the SolneZo manager.
 */
public final class LiveChallengeShareHandler {
    public final SolneZoManager solneZoManager;

    public LiveChallengeShareHandler(SolneZoManager solneZoManager) {
        this.solneZoManager = solneZoManager;
    }
}
