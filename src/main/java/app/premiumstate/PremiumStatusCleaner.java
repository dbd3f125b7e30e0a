package app.premiumstate;

import app.storage2.UserStorage;
import app.subscription2.SubscriptionHolder;

/**
 * Drops the user's stored subscription record.
 */
public final class PremiumStatusCleaner {
    public final UserStorage userStorage;
    public final SubscriptionHolder subscriptionStore;

    public PremiumStatusCleaner(UserStorage userStorage, SubscriptionHolder subscriptionStore) {
        this.userStorage = userStorage;
        this.subscriptionStore = subscriptionStore;
    }

    /** Removes the latest purchased product and the subscription date. */
    public void clear() {
        userStorage.preferences.removeIfExists("latestedPurchasedProduct");
        userStorage.preferences.removeIfExists("premiumSubscriptionDate");
    }
}
