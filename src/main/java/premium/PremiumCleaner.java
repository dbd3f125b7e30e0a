package premium;

import analytics.AnalyticsTracker;
import app.subscription2.PremiumResetCommand;

/**
 * Ends a gift premium: the deactivation is tracked, then the premium flags and the gift's expiry
 * are cleared.
 */
public final class PremiumCleaner {
    public final PremiumResetCommand premiumManager;
    public final AnalyticsTracker analytics;

    public PremiumCleaner(PremiumResetCommand premiumManager, AnalyticsTracker analytics) {
        this.premiumManager = premiumManager;
        this.analytics = analytics;
    }

    public void deactivate() {
        analytics.trackGiftPremiumDeactivated();
        premiumManager.reset();
    }
}
