/*
 * Config fetch listener that reloads the provider's tabs; only a fetch reported with true triggers
 * the reload, and false is ignored.
 */
package tabs;

import app.config4.RemoteConfigStore;

public final class VisibilityListener implements RemoteConfigStore.ConfigListener {
    public final TabsProviderImpl tabs;

    public VisibilityListener(TabsProviderImpl tabsProviderImpl) {
        this.tabs = tabsProviderImpl;
    }

    @Override // app.config4.RemoteConfigStore.ConfigListener
    public final void onConfigFetched(boolean z) {
        if (z) {
            this.tabs.updateCachedTabs2();
        }
    }
}
