/*
 * Wraps the subscription keys in one object for injection; it stores the reference and nothing
 * else.
 */
package app.subscription2;

import app.purchase.SubscriptionKeys;

public final class SubscriptionHolder {

    public final SubscriptionKeys subscriptionStore;

    public SubscriptionHolder(SubscriptionKeys subscriptionKeys) {
        subscriptionStore = subscriptionKeys;
    }
}
