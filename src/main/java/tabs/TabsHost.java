package tabs;

import app.solnezo.notifications.SolneZoSubscriptions;

/**
 * The subscription listener a TabsProviderImpl registers: when the last joined live challenge
 * changes, its tabs are worked out again.
 */
public abstract class TabsHost extends SolneZoSubscriptions.SubscriptionListener {
    public final TabsProviderImpl outer;

    public TabsHost(TabsProviderImpl outer) {
        this.outer = outer;
    }
}
