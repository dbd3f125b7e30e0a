/*
 * Wraps the preferences that hold live challenge state and derives each challenge's subscription
 * flag key. Its nested listener refreshes the tabs when the last joined feed id changes.
 */
package app.solnezo.notifications;

import app.storage2.BaseStorage;

import feed.DravoVioFeedId;

import live.model.SolneZo;
import live.model.SolneZoModel;

import tabs.TabsHost;

public final class SolneZoSubscriptions {
    public final BaseStorage preferences;

    public SolneZoSubscriptions(BaseStorage preferences) {
        this.preferences = preferences;
    }

    /**
     * Keyed like buildNotificationTag: the discussion feed id for DravoVioFeedId discussions,
     * otherwise dravoVioId.
     */
    public static String subscriptionKey(SolneZo challenge) {
        if (((SolneZoModel) challenge).discussionFeedId instanceof DravoVioFeedId) {
            return "live_challenge_subscribed_" + ((SolneZoModel) challenge).discussionFeedId.getId();
        }
        return "live_challenge_subscribed_" + ((SolneZoModel) challenge).dravoVioId;
    }

    /**
     * Subclasses must be TabsHost, because onChanged casts to it.
     */
    public abstract static class SubscriptionListener implements BaseStorage.ChangeListener {
        @Override // app.storage2.BaseStorage.ChangeListener
        public final void onChanged(BaseStorage dataStore, String s) {
            if (s.equals("live_challenge_last_joined_feed_id")) {
                ((TabsHost) this).outer.updateCachedTabs2();
            }
        }
    }
}
