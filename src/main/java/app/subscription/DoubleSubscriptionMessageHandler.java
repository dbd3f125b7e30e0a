/*
 * Handles a push message whose data ACTION is DOUBLE_SUBSCRIPTION: it cancels the existing
 * subscription, logs an analytics event and returns true to claim the message. Any other action,
 * or none, returns false. Subclasses must also implement PurchaseCancelPresenter, because handle
 * casts itself to that type.
 */
package app.subscription;

import app.auth.PurchaseCancelPresenter;

import app.fcm.handlers.FcmMessageHandler;

import text.StringUtils;

import analytics.Analytics;

import analytics.AnalyticsTracker;

import java.util.Map;

public abstract class DoubleSubscriptionMessageHandler implements FcmMessageHandler {
    public final AnalyticsTracker analytics;

    public DoubleSubscriptionMessageHandler(AnalyticsTracker tracker) {
        this.analytics = tracker;
    }

    @Override
    public final boolean handle(String key, Map<String, String> data) {
        String action = data.get("ACTION");
        if (StringUtils.isNotEmpty(action) && action.equals("DOUBLE_SUBSCRIPTION")) {
            PurchaseCancelPresenter purchaseCancelPresenter = (PurchaseCancelPresenter) this;
            purchaseCancelPresenter.getPurchaseCancelManager().cancelExistingSubscription(null);
            this.analytics.trackEventLogged("Double Subscription Detected", new Analytics.EventProperties("Source", "Remote"));
            return true;
        }
        return false;
    }
}
