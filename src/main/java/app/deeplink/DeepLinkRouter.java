package app.deeplink;

import analytics.AnalyticsTracker;
import app.subscription2.PremiumResetCommand;

/** Routes deep links; resets premium through the command and tracks each route. */
public final class DeepLinkRouter {
    public final PremiumResetCommand premiumResetCommand;
    public final AnalyticsTracker analyticsTracker;

    public DeepLinkRouter(PremiumResetCommand premiumResetCommand, AnalyticsTracker analyticsTracker) {
        this.premiumResetCommand = premiumResetCommand;
        this.analyticsTracker = analyticsTracker;
    }
}
