/*
 * Carries, as public final fields, the user storage, sphere notification reset, subscription
 * context, analytics tracker, time source and extra dependencies that deep-link code reads. The
 * constructor is the only place they are set, and it stores each reference as given without
 * checks.
 */
package deeplink;

import analytics.AnalyticsTracker;
import app.datetime.NowSource;
import app.storage2.UserStorage;
import app.subscription2.SphereNotificationReset;
import app.subscription2.SubscriptionContext;

/** Handles incoming deep links for the user: subscription resets, sphere notifications, tracking and time. */
public final class DeepLinkHandler {
    public final UserStorage userStorage;
    public final SphereNotificationReset sphereNotificationReset;
    public final SubscriptionContext subscriptionContext;
    public final AnalyticsTracker analyticsTracker;
    public final NowSource nowSource;
    public final DeepLinkDependencies dependencies;

    /**
     * Arguments are stored unchecked, so a null passed here stays null in the matching field.
     */
    public DeepLinkHandler(UserStorage userStorage, SphereNotificationReset sphereNotificationReset, SubscriptionContext subscriptionContext, AnalyticsTracker analyticsTracker, NowSource nowSource, DeepLinkDependencies dependencies) {
        this.userStorage = userStorage;
        this.sphereNotificationReset = sphereNotificationReset;
        this.subscriptionContext = subscriptionContext;
        this.analyticsTracker = analyticsTracker;
        this.nowSource = nowSource;
        this.dependencies = dependencies;
    }
}
