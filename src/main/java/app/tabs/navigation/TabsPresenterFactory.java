/*
 * Builds a TabsPresenter from fourteen suppliers, one for each constructor argument. Each get call
 * reads every supplier once and constructs a new presenter; the factory holds no presenter of its
 * own.
 */
package app.tabs.navigation;

import analytics.AnalyticsTracker;

import co.sylavik.shared.mvp.tabs.badge.BadgeProviderMapHolder;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeConfigDefinition;

import app.deeplink3.DeeplinkLauncher;


import util.supplier.Supplier2;

import app.localization.LocalizedStrings;


import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.tabs2.CentralTabConfigSpec;

import tabs2.TabContext;
import tabs2.TabLoader;
import tabs2.TabSources;
import tabs2.TabTitles;

import tabs.TabsProvider;


public final class TabsPresenterFactory implements dagger.internal.Provider {
    public final Supplier2<AnalyticsTracker> analyticsProvider;
    public final Supplier2<TabTitles> tabTooltipSourceProvider;
    public final Supplier2<TabBadgeConfigDefinition> badgeTrackerProvider;
    public final Supplier2<DeeplinkLauncher<?>> deeplinkLauncherProvider;
    public final Supplier2<LocalizedStrings> tabStoreProvider;
    public final Supplier2<CentralTabConfigSpec> centralTabConfigProvider;
    public final Supplier2<BadgeProviderMapHolder> badgePresentersProvider;
    public final Supplier2<UserStorage> configStoreProvider;
    public final Supplier2<TabContext> tabConfigsProvider;
    /**
     * Supplies the TabsProvider, which is the first presenter argument.
     */
    public final Supplier2<TabsProvider> tabEventsProvider;
    public final Supplier2<TabLoader> tabIconLoaderProvider;
    public final Supplier2<UiStorage> userPrefsProvider;
    public final Supplier2<BooleanProperty> discussionGateProvider;
    public final Supplier2<TabSources> tabIconSourceProvider;

    /**
     * Parameters arrive in TabsPresenter's argument order, not in field declaration order. They
     * are raw Supplier2 values, so a supplier passed in the wrong position still compiles and only
     * fails with a ClassCastException when get reads it.
     */
    public TabsPresenterFactory(Supplier2 tabEventsSupplier, Supplier2 badgePresenters, Supplier2 badgeTracker, Supplier2 analytics, Supplier2 userPrefs, Supplier2 configStore, Supplier2 tabStore, Supplier2 tabConfigs, Supplier2 tabIconLoader, Supplier2 discussionIconGate, Supplier2 centralTabConfig, Supplier2 launcher, Supplier2 tabIconProvider, Supplier2 tabTooltipProvider) {
        this.tabEventsProvider = tabEventsSupplier;
        this.badgePresentersProvider = badgePresenters;
        this.badgeTrackerProvider = badgeTracker;
        this.analyticsProvider = analytics;
        this.userPrefsProvider = userPrefs;
        this.configStoreProvider = configStore;
        this.tabStoreProvider = tabStore;
        this.tabConfigsProvider = tabConfigs;
        this.tabIconLoaderProvider = tabIconLoader;
        this.discussionGateProvider = discussionIconGate;
        this.centralTabConfigProvider = centralTabConfig;
        this.deeplinkLauncherProvider = launcher;
        this.tabIconSourceProvider = tabIconProvider;
        this.tabTooltipSourceProvider = tabTooltipProvider;
    }

    @Override
    public final Object get() {
        // The order here must match the TabsPresenter constructor: tab provider, badge map holder,
        // badge config, analytics, UI storage, user storage, strings, tab context, tab loader,
        // discussion gate, central tab config, deeplink launcher, tab sources and tab titles.
        TabsPresenter tabsPresenter = new TabsPresenter(this.tabEventsProvider.get(), this.badgePresentersProvider.get(), this.badgeTrackerProvider.get(), this.analyticsProvider.get(), this.userPrefsProvider.get(), this.configStoreProvider.get(), this.tabStoreProvider.get(), this.tabConfigsProvider.get(), this.tabIconLoaderProvider.get(), this.discussionGateProvider.get(), this.centralTabConfigProvider.get(), this.deeplinkLauncherProvider.get(), this.tabIconSourceProvider.get(), this.tabTooltipSourceProvider.get());
        return tabsPresenter;
    }
}
