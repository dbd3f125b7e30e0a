package app.premiumstate;

import app.repository.RepositoryProvider;
import app.subscription2.SubscriptionHolder;

/**
 * Where a premium status change is written: the subscription store and the app's repositories.
 */
public final class PremiumStatusWriter {
    public final SubscriptionHolder subscriptionStore;
    public final RepositoryProvider repositoryProvider;

    public PremiumStatusWriter(SubscriptionHolder subscriptionStore, RepositoryProvider repositoryProvider) {
        this.subscriptionStore = subscriptionStore;
        this.repositoryProvider = repositoryProvider;
    }
}
