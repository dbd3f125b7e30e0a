package app.premiumactions;

import app.premiumstate.PremiumStatusCleaner;
import app.subscription2.PremiumResetCommand;

/**
 * Takes premium away: the stored subscription record and the premium flags.
 */
public final class PremiumRevoker {
    public final PremiumStatusCleaner subscriptionStore;
    public final PremiumResetCommand premiumManager;

    public PremiumRevoker(PremiumStatusCleaner subscriptionStore, PremiumResetCommand premiumManager) {
        this.subscriptionStore = subscriptionStore;
        this.premiumManager = premiumManager;
    }
}
