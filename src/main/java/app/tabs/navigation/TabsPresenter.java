/*
 * Drives the navigation tabs: it loads tab icons and badges, reacts to tab selection and to custom
 * tab actions, handles tooltip results and decides when the discussion tutorial is due. Background
 * work reaches the view only through runOnView, usually via small helper objects chosen by caseId,
 * such as TabIconLoader, TabsResultHandler and TabsListener. While a view is attached, the
 * presenter listens to TabsProvider, so any tab change refetches badges. Detaching removes that
 * listener and unsubscribes every badge provider under lock.
 */
package app.tabs.navigation;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.tortano.TortaNoTask2;

import co.sylavik.shared.Ln;
import co.sylavik.shared.mvp.tabs.badge.BadgeProviderMapHolder;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeStatusProvider;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeConfigDefinition;
import co.sylavik.shared.mvp.tabs.domain.model.CentralTabConfigJson;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.data.TabTooltipConfig;
import co.sylavik.shared.util.RuntimeAssert;

import app.deeplink3.DeeplinkLauncher;

import app.presenter.feature.SkillLevelBackgroundCall;

import app.home.OnboardingTaskCallable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import app.localization.LocalizedStrings;

import login.LoginChainFunction;

import mvp.View2;

import app.onboarding3.OnboardingTask;

import app.ritual5.ActionDispatcher;

import app.ritual4.RitualCallTask;

import app.settings3.ProfileLoadTask;

import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.support2.SwitchingCallback;

import app.tabs2.CentralTabConfigSpec;

import tabs2.TabContext;
import tabs2.TabLoader;
import tabs2.TabSources;
import tabs2.TabTitles;

import app.tabs4.MultiTaskHandler;
import app.tabs4.SettingsHandler;

import tabs.TabsProvider;

import app.tasks2.TaskDispatcher;

import tasks.Task;
import tasks.Continuation;

public final class TabsPresenter extends TabsPresenterBase implements TabBadgeStatusProvider.BadgeStatusListener, TabsProvider.Listener {
    public final UserStorage configStore;
    public final BooleanProperty discussionGate;
    public final CentralTabConfigSpec centralTabConfig;
    public final TabContext tabConfigs;
    public final TabsProvider tabsProvider;
    public final BadgeProviderMapHolder badgePresenters;
    public final TabBadgeConfigDefinition badgeTracker;
    public final AnalyticsTracker analytics;
    /**
     * Guards unsubscribing the badge providers during detach.
     */
    public final Object lock = new Object();
    public final TabLoader tabIconLoader;
    public final UiStorage userPrefs;
    public final LocalizedStrings tabStore;
    public final TabTitles tabTooltipProvider;
    public final TabSources tabIconProvider;
    public final DeeplinkLauncher<?> deeplinkLauncher;
    public Tab selectedTab;
    /**
     * May be null or empty; each method here that reads it checks for that first.
     */
    public List<Tab> tabs;

    public TabsPresenter(TabsProvider tabsProvider, BadgeProviderMapHolder map, TabBadgeConfigDefinition tabBadgeConfigDefinition, AnalyticsTracker analyticsTracker, UiStorage uiStorage, UserStorage dynamicConfig, LocalizedStrings dynamicStrings, TabContext tabConfig, TabLoader tabLoader, BooleanProperty discussionIconGate, CentralTabConfigSpec centralTabConfigSpec, DeeplinkLauncher<?> launcher, TabSources tabSources, TabTitles tabTitles) {
        this.tabsProvider = tabsProvider;
        this.badgePresenters = map;
        this.badgeTracker = tabBadgeConfigDefinition;
        this.analytics = analyticsTracker;
        this.userPrefs = uiStorage;
        this.configStore = dynamicConfig;
        this.tabStore = dynamicStrings;
        this.tabConfigs = tabConfig;
        this.tabIconLoader = tabLoader;
        this.discussionGate = discussionIconGate;
        this.centralTabConfig = centralTabConfigSpec;
        this.deeplinkLauncher = launcher;
        this.tabIconProvider = tabSources;
        this.tabTooltipProvider = tabTitles;
    }

    @Override
    public final void onTabsChanged() {
        // Passes true, while refreshBadges passes false; the flag only reaches the last background
        // step of fetchBadges.
        fetchBadges(true);
    }

    @Override
    public final void onViewAttached(TabsView view2) {
        TabsView tabsView = (TabsView) view2;
        this.tabsProvider.addListener(this);
        tabsView.onAttached();
    }

    @Override
    public final void onViewDetached(TabsView view2) {
        TabsView tabsView = (TabsView) view2;
        this.tabsProvider.removeListener(this);
        synchronized (this.lock) {
            clearBadges();
        }
        tabsView.onStopped();
    }

    @Override
    public final void loadTabs() {
        // Badge providers are bound first; the badge map, the icon map and the icon refresh then
        // start one after another without waiting for each other.
        bindBadges();
        // Builds the badge map in the background and, on success, hands it to TabsListener, which
        // posts a caseId 1 action that calls showBadges.
        Task.callInBackground(new SkillLevelBackgroundCall(this, 4)).onSuccess((Continuation) completed -> { new TabsListener(this, 0).accept(completed.getResult()); return null; });
        loadTabIconMap();
        refreshTabIcons();
    }

    @Override
    public final void handleTabAction(Tab tab) {
        switch (tab) {
            case CIRCLES_WELCOME:
                runOnView(new ActionDispatcher(9));
                return;
            case TRAINING:
                runOnView(new MultiTaskHandler(16));
                return;
            case CENTRAL:
                // Without a central tab config, the action does nothing.
                if (this.centralTabConfig.get().isPresent()) {
                    this.deeplinkLauncher.launchDeeplink(((CentralTabConfigJson) this.centralTabConfig.get().get()).getDeeplink());
                    return;
                }
                return;
            default:
                // Only the three tabs above have custom actions; any other tab is reported through
                // RuntimeAssert.
                RuntimeAssert.crashInDebug("Unsupported tab: " + tab.name() + " no custom action registered");
                return;
        }
    }

    @Override
    public final void refreshBadges() {
        fetchBadges(false);
    }

    @Override
    public final void handleTooltipResult(TooltipStatus tooltipStatus) {
        // Branches on the TooltipStatus ordinal. 0 and 1 (SUCCESS, ALREADY_SELECTED) clear the
        // stored tooltip config. 3 (TAB_MISSING) logs the tab id, or unknown, and also clears it.
        // 2 (PRESENTING_ANOTHER_TOOLTIP) keeps it. Reordering the enum changes this mapping.
        int i = tooltipStatus.ordinal();
        if (i != 0 && i != 1) {
            if (i == 3) {
                String str;
                TabTooltipConfig tabTooltipConfig = this.userPrefs.getTabTooltipConfig();
                if (tabTooltipConfig != null) {
                    str = tabTooltipConfig.getTabId();
                } else {
                    str = "unknown";
                }
                Ln.wtf("NavigationTabsPresenter", "Failed to show [" + str + "] - tab unavailable");
                this.userPrefs.storage.remove("tabTooltip_config");
                return;
            }
            return;
        }
        this.userPrefs.storage.remove("tabTooltip_config");
    }

    @Override
    public final void checkTutorial() {
        // The returned task is not awaited; TabIconLoader with caseId 1 runs the tutorial check in
        // the background.
        Task.callInBackground(new TabIconLoader(this, 1));
    }

    @Override
    public final void onTabSelected(Tab tab) {
        this.analytics.trackEventLogged("Tab Selected", new Analytics.EventProperties("Value", tab.name()));
        this.selectedTab = tab;
        if (tab == Tab.DISCUSSION) {
            // Once the discussion tab has been visited, the tutorial flag is false, so
            // shouldShowDiscussionTutorial returns false from then on.
            this.userPrefs.storage.putBoolean("discussionTabTutorial", false);
        }
        Map map = this.badgePresenters.get();
        if (map.containsKey(tab)) {
            ((TabBadgeStatusProvider) map.get(tab)).isBadgeVisible().continueWith(new TabsContinuation(0, this, tab), Task.UI_THREAD_EXECUTOR, null);
        }
        refreshTabIcons();
    }

    public final void fetchBadges(boolean z) {
        // The chain fetches the tabs, runs two success steps, then a UI thread step, then a
        // background step that gets the flag. The Optional result of that last step goes to
        // TabsResultHandler caseId 1, and errors go to ActionDispatcher.
        this.tabsProvider.getTabs().onSuccess(new ProfileLoadTask(this, 5)).onSuccessTask(new LoginChainFunction(this, 12)).continueWith(new OnboardingTask(this, 17), Task.UI_THREAD_EXECUTOR, null).continueWithTask(new TortaNoTask2(3, this, z), Task.BACKGROUND_EXECUTOR).subscribe(new TabsResultHandler(this, 1), new ActionDispatcher(10));
    }

    public final void bindBadges() {
        List<Tab> list = this.tabs;
        if (list != null) {
            for (Tab tab : list) {
                TabBadgeStatusProvider provider = (TabBadgeStatusProvider) this.badgePresenters.get().get(tab);
                if (provider != null) {
                    // A provider evaluates its badge and reports back on the UI thread; a tab
                    // without a provider goes to a background task instead.
                    provider.evaluateBadge().continueWith(new TaskDispatcher(22, this, tab, provider), Task.UI_THREAD_EXECUTOR, null);
                } else {
                    Task.callInBackground(new RitualCallTask(21, this, tab));
                }
            }
        }
    }

    public final void loadTabIconMap() {
        List<Tab> list = this.tabs;
        // Skips null or empty tabs, since TabIconLoader iterates the list directly.
        if (list != null && !list.isEmpty()) {
            Task.callInBackground(new TabIconLoader(this, 0)).onSuccess((Continuation) completed -> { new TabsResultHandler(this, 0).accept(completed.getResult()); return null; });
        }
    }

    public final boolean shouldShowDiscussionTutorial() {
        // All four conditions must hold. The preference defaults to true, so with the gate on and
        // DISCUSSION in tabs, the tutorial stays due until onTabSelected stores false.
        return this.discussionGate.getValue() && this.userPrefs.storage.getBoolean("discussionTabTutorial", true) && this.tabs != null && this.tabs.contains(Tab.DISCUSSION);
    }

    public final void refreshTabIcons() {
        List<Tab> list = this.tabs;
        // With no tabs, the chain starts from an already finished empty Optional, so
        // SwitchingCallback still runs; a failed load goes to SettingsHandler instead.
        TabLoader tabLoader = this.tabIconLoader;
        (list != null && !list.isEmpty() ? Task.callInBackground(new OnboardingTaskCallable(12, tabLoader, list)) : Task.forResult(Optional.empty())).continueWith((Continuation) completed -> { if (completed.isFaulted()) new SettingsHandler(18).handle(completed.getError()); else new SwitchingCallback(this, 7).accept(completed.getResult()); return null; });
    }

    public final void clearBadges() {
        // Only unsubscribes the providers; the holder's map keeps its entries. onViewDetached
        // calls this while holding lock.
        Iterator it = this.badgePresenters.get().entrySet().iterator();
        while (it.hasNext()) {
            ((TabBadgeStatusProvider) ((Map.Entry) it.next()).getValue()).unsubscribe();
        }
    }
}
