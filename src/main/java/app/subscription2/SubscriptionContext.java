/*
 * Holds the auth manager that PurchaseSyncer reads to decide whether to sign in anonymously.
 */
package app.subscription2;

import auth.UserAuthManager;

public final class SubscriptionContext {

    public final UserAuthManager subscriptionManager;

    public SubscriptionContext(UserAuthManager subscriptionManager) {
        this.subscriptionManager = subscriptionManager;
    }
}
