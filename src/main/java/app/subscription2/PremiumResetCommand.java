/*
 * Clears the stored premium state. The premium, web-subscriber and auto-renew flags are set to
 * false and the gift expiry key is removed, then the timer is started.
 */
package app.subscription2;

import app.dailycheck.RitualTimer;
import app.storage2.UserStorage;

public final class PremiumResetCommand {
    public final UserStorage userSession;
    public final RitualTimer webSubscriptionReset;

    public PremiumResetCommand(
            UserStorage userSession,
            RitualTimer webSubscriptionReset) {
        this.userSession = userSession;
        this.webSubscriptionReset = webSubscriptionReset;
    }

    public void reset() {
        userSession.preferences.putBoolean("premium", false);
        userSession.preferences.putBoolean("web_subscriber", false);
        userSession.preferences.putBoolean("web_subscription_auto_renew", false);
        userSession.preferences.remove("gift_premium_valid_until");
        // The timer starts only after all four preference changes have been written.
        webSubscriptionReset.start();
    }
}
