/*
 * Drives the top bar for the selected tab. It refreshes when a tab is selected or when remote
 * config is fetched, and it forwards button and settings clicks. attachView registers two
 * data-change notifiers and a config listener. detachView removes each of them and detaches the
 * feed presenter, so the two calls must be paired. refresh2 does nothing until a tab is set. After
 * that, it starts background work gated by a feature flag and a stored boolean, then queues a task
 * on the UI thread. The selected tab and the callback objects built in the constructor are shared
 * across these calls.
 */
package app.tabs4;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.TopBarConfig;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.Collections;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.analytics2.EventStats;
import app.callback.CallbackDispatcher;
import app.callbacks4.ActionHandler;
import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.inappmessage.BackgroundTask;
import loaders.CircleLoader;
import mvp.View2;
import app.notification.feed.CyvoNiaRepository;
import app.notifications.CyvoNiaPresenter;
import app.repository.Callback;
import app.repository.RepositoryProvider;
import app.schedule3.DailyChallengeCalculator;
import app.share2.ShareTaskCallback;
import app.storage2.BooleanProperty;
import app.storage2.DayEndProperty;
import app.support2.SwitchingCallback;
import tabs2.SecondaryTabResolver;
import tasks.Task;
import tasks.Continuation;
import notify.StaticNotifier;
import notify.TimedOfferNotifier;

public final class TopBarPresenterImpl extends TopBarPresenter implements RemoteConfigStore.ConfigListener {
    /**
     * This is null until onTabSelected first runs, and refresh2 skips all work while it is null.
     */
    public Tab selectedTab;
    public final TabsConfig view;
    public final RemoteConfigStore navigator;
    public final Feature features;
    public final RepositoryProvider eventBus;
    public final DailyChallengeCalculator dataSource;
    public final AnalyticsTracker analytics;
    public final DayEndProperty userPolicy;
    public final NowSource scheduler;
    public final EventStats configStore;
    public final BooleanProperty featureFlags;
    public final CyvoNiaPresenter subscriptionHolder;
    public final SecondaryTabResolver tabRepository;
    public boolean initialized = false;
    /**
     * These notifiers are the exact instances registered in attachView and unregistered in
     * detachView. Removal depends on passing the same objects.
     */
    public final StaticNotifier settingsListener;
    public final TimedOfferNotifier tabListener;
    public final CyvoNiaCallbacks presenterState;

    public TopBarPresenterImpl(TabsConfig view, RemoteConfigStore navigator, Feature features, DailyChallengeCalculator dataSource, EventStats configStore, RepositoryProvider eventBus, AnalyticsTracker analytics, DayEndProperty userPolicy, NowSource scheduler, BooleanProperty featureFlags, CyvoNiaPresenter subscriptionHolder, SecondaryTabResolver tabRepository) {
        this.view = view;
        this.navigator = navigator;
        this.features = features;
        this.dataSource = dataSource;
        this.configStore = configStore;
        this.eventBus = eventBus;
        this.analytics = analytics;
        this.userPolicy = userPolicy;
        this.scheduler = scheduler;
        this.featureFlags = featureFlags;
        this.subscriptionHolder = subscriptionHolder;
        this.tabRepository = tabRepository;
        // One TabsCallbacks instance is shared by both notifiers, so event changes and progress
        // changes reach the same handler.
        TabsCallbacks deeplinkLauncher = new TabsCallbacks(this);
        this.settingsListener = new StaticNotifier(deeplinkLauncher);
        this.tabListener = new TimedOfferNotifier(deeplinkLauncher);
        this.presenterState = new CyvoNiaCallbacks(this);
    }

    @Override
    public final void onTabsReady() {
        // If the golden_triangle flag is off, this method does nothing.
        if (this.features.evaluateFlag("golden_triangle")) {
            Task.callInBackground(new BackgroundTask(this, 22)).subscribe(new TabsCallbacks(this), new ActionHandler(29));
        }
    }

    @Override
    public final void onConfigFetched(boolean fetched) {
        // Every fetch triggers a refresh, whether it succeeded or not, because the flag is
        // ignored.
        refresh2();
    }

    public final void refresh2() {
        // The config listener is registered in attachView and can fire before any tab is chosen,
        // so the refresh is skipped until onTabSelected sets a tab.
        if (this.selectedTab == null) {
            Ln.d("TopBarPresenter", "refresh() called while no tab is set, skipping");
            return;
        }
        Ln.d("TopBarPresenter", "refresh() called");
        // Each refresh re-runs the flag-gated background task, so that task repeats on every call.
        onTabsReady();
        if (this.featureFlags.getValue()) {
            Task.callInBackground(new CircleLoader(this, 26)).doOnSuccess(new CyvoNiaCallbacks(this));
        }
        if (this.featureFlags.getValue()) {
            // The tab is captured in a local, so the continuation uses the tab selected at this
            // moment even if the selection changes before resolution finishes.
            Tab tab = this.selectedTab;
            this.tabRepository.resolveSecondaryTabs(Collections.singletonList(tab)).onSuccess((Continuation) completed -> new SwitchingCallback(tab, 8).apply(completed.getResult())).doOnSuccess(new ShareTaskCallback(this, 25));
        }
        // This task is not chained to the background tasks above, so it may run before they
        // complete.
        Task.call(new TopBarTask(this, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void attachView(TopBarView view) {
        this.eventBus.getEventRepository().database.registerDataChangedNotifier(this.settingsListener);
        this.eventBus.getProgressRepository().database.registerDataChangedNotifier(this.tabListener);
        this.navigator.addListener(this);
    }

    @Override
    public final void detachView(TopBarView view) {
        this.eventBus.getEventRepository().database.unregisterDataChangedNotifier(this.settingsListener);
        this.eventBus.getProgressRepository().database.unregisterDataChangedNotifier(this.tabListener);
        this.navigator.removeListener(this);
        // The presenter's lock is taken before the lock on unreadIds. Taking the same two locks in
        // the opposite order elsewhere could deadlock.
        CyvoNiaPresenter subscriptionHolder = this.subscriptionHolder;
        // Stop the feed presenter from receiving further updates
        synchronized (subscriptionHolder) {
            subscriptionHolder.state = Callback.Defaults.DEFAULT;
            CyvoNiaRepository repository = subscriptionHolder.repository;
            synchronized (repository.unreadIds) {
                repository.unreadIds.remove(subscriptionHolder);
            }
        }
    }

    @Override
    public final void onButtonClicked(TopBarConfig.ButtonConfig buttonConfig) {
        Analytics.EventProperties eventProperties;
        // A button without an id is tracked with empty properties instead of an Id entry.
        if (buttonConfig.getId() != null) {
            eventProperties = new Analytics.EventProperties("Id", buttonConfig.getId());
        } else {
            eventProperties = Analytics.EventProperties.EMPTY;
        }
        this.analytics.track("Top Bar Button Clicked", eventProperties);
        // The view is notified only after the click has been tracked.
        runOnView(new CallbackDispatcher(buttonConfig, 1));
    }

    @Override
    public final void onSettingsClicked() {
        // Unlike button clicks, settings clicks send no analytics event here.
        dispatch(new SettingsHandler(0));
    }

    @Override
    public final void onTabSelected(Tab tab) {
        // The tab is stored before refreshing so that refresh2 passes its null check.
        this.selectedTab = tab;
        refresh2();
    }
}
