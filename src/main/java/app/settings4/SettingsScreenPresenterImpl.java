/*
 * Drives the settings screen. Toggle setters write a stored boolean and redraw, most click
 * handlers log an analytics event and queue a view action, and social links resolve a deep link
 * through the sections loader before acting on it. Sections are shown through showSections, which
 * keeps the last items in sections, loads the settings config, maps it with those items and hands
 * the result to JoinCommunityCallback for rendering. refreshSettings replays showSections with the
 * kept items, and every setter ends with that call.
 */
package app.settings4;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.circles2.CircleCallback;
import app.dailycheck.RitualTimer;
import app.dispatch2.SwitchingHandler;
import app.home.HomeActions;
import app.home.ScreenActionHandler;
import app.init.AppInitializer;
import app.ritual5.ActionDispatcher;
import app.settings.items.PermissionStatus;
import app.settings5.SettingItem;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import app.tabs4.SettingsHandler;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

import auth.UserAuthManager;

import co.sylavik.app.deeplink.TaggedCallback;

public final class SettingsScreenPresenterImpl extends SettingsScreenPresenter {
    public final UserStorage accountManager;
    public final AnalyticsTracker analytics;
    public final AppInitializer appInitializer;
    public final UserAuthManager authManager;
    public final BooleanProperty dailySummarySetting;
    public final SettingsSectionsLoader featureGate;
    public final BooleanProperty hapticSetting;
    public final BooleanProperty ledSetting;
    public final BooleanProperty reminderSetting;
    /**
     * The only mutable field: null until the first showSections call, then the last items shown,
     * which refreshSettings reuses.
     */
    public PermissionStatus sections;
    public final RitualTimer settingsRepository;
    public final BooleanProperty soundSetting;
    public final BooleanProperty vibrationSetting;

    public SettingsScreenPresenterImpl(UserStorage userStorage, UserAuthManager userAuthManager, AnalyticsTracker analyticsTracker, BooleanProperty soundSetting, BooleanProperty hapticSetting, BooleanProperty vibrationSetting, BooleanProperty ledSetting, BooleanProperty dailySummarySetting, BooleanProperty reminderSetting, AppInitializer appInitializer, SettingsSectionsLoader settingsSectionsLoader, RitualTimer settingsRepository2) {
        this.accountManager = userStorage;
        this.authManager = userAuthManager;
        this.analytics = analyticsTracker;
        this.soundSetting = soundSetting;
        this.hapticSetting = hapticSetting;
        this.vibrationSetting = vibrationSetting;
        this.ledSetting = ledSetting;
        this.dailySummarySetting = dailySummarySetting;
        this.reminderSetting = reminderSetting;
        this.appInitializer = appInitializer;
        this.featureGate = settingsSectionsLoader;
        this.settingsRepository = settingsRepository2;
    }

    @Override
    public final void onAlarmSavingModeClicked() {
        this.analytics.trackEventLogged("Setting Clicked", new Analytics.EventProperties("Id", "Alarm Saving Mode"));
        runOnView(new SwitchingHandler(5));
    }

    @Override
    public final void onAdvancedSettingsClicked() {
        this.analytics.trackEventLogged("Setting Clicked", new Analytics.EventProperties("Id", "Advanced Settings"));
        runOnView(new ActionDispatcher(3));
    }

    @Override
    public final void onFacebookClicked() {
        // A fresh holder for each click, shared by CircleCallback at the first success step and
        // HomeActions at the last.
        ValueHolder taskCompletionSource2 = new ValueHolder();
        // FacebookLoginCallback.transform ignores the first result and resolves the Facebook deep
        // link a second time; HomeActions kind 10 receives that second result.
        this.featureGate.resolveDeepLink(SettingItem.FACEBOOK).doOnSuccess(new CircleCallback(taskCompletionSource2, 3)).onSuccessTask((Continuation) completed -> (Task) new FacebookLoginCallback(this).transform(completed.getResult())).onSuccess((Continuation) completed -> { new HomeActions(10, this, taskCompletionSource2).accept(completed.getResult()); return null; });
    }

    @Override
    public final void onInstagramClicked() {
        // SettingsClickHandler kind 2 falls to its default branch, which acts only when the
        // Optional holds a value.
        this.featureGate.resolveDeepLink(SettingItem.INSTAGRAM).onSuccess((Continuation) completed -> { new SettingsClickHandler(this, 2).accept(completed.getResult()); return null; });
    }

    @Override
    public final void onJoinCommunityClicked() {
        ValueHolder taskCompletionSource2 = new ValueHolder();
        // Same shape as onFacebookClicked, but the second resolve is for JOIN_COMMUNITY and
        // ScreenActionHandler kind 12 receives its result.
        this.featureGate.resolveDeepLink(SettingItem.JOIN_COMMUNITY).doOnSuccess(new CircleCallback(taskCompletionSource2, 3)).onSuccessTask((Continuation) completed -> (Task) new JoinCommunityCallback(this).transform(completed.getResult())).onSuccess((Continuation) completed -> { new ScreenActionHandler(12, this, taskCompletionSource2).onResult(completed.getResult()); return null; });
    }

    @Override
    public final void onFeedbackClicked() {
        // Unlike the other screen actions here, feedback logs no analytics event.
        runOnView(new SwitchingHandler(7));
    }

    @Override
    public final void onRateClicked() {
        this.analytics.trackEventLogged("Setting Clicked", new Analytics.EventProperties("Id", "Rate"));
        runOnView(new SwitchingHandler(6));
    }

    @Override
    public final void onRitualAlarmsClicked() {
        this.analytics.trackEventLogged("Setting Clicked", new Analytics.EventProperties("Id", "Ritual Alarms"));
        runOnView(new SettingsHandler(12));
    }

    @Override
    public final void onSignOutClicked() {
        // On success, SettingsClickHandler kind 1 resets the settings repository and the result
        // passes through. Then, if sign-out or the reset failed, SettingsHandler kind 13 gets the
        // error; otherwise FacebookLoginCallback.accept queues a view action that refreshes the
        // sections and dismisses the loader.
        this.authManager.resetAndSignOut().onSuccess((Continuation) completed -> { new SettingsClickHandler(this, 1).accept(completed.getResult()); return completed.getResult(); }).continueWith((Continuation) completed -> { if (completed.isFaulted()) new SettingsHandler(13).handle(completed.getError()); else new FacebookLoginCallback(this).accept(completed.getResult()); return null; });
    }

    @Override
    public final void onTwitterClicked() {
        // SettingsClickHandler kind 0 logs a Twitter click and shows the link, but only when the
        // Optional holds one.
        this.featureGate.resolveDeepLink(SettingItem.TWITTER).onSuccess((Continuation) completed -> { new SettingsClickHandler(this, 0).accept(completed.getResult()); return null; });
    }

    @Override
    public final void onYoutubeClicked() {
        this.featureGate.resolveDeepLink(SettingItem.YOUTUBE).onSuccess((Continuation) completed -> { new TaggedCallback(this, 4).accept(completed.getResult()); return null; });
    }

    @Override
    public final void refreshSettings() {
        // Passing the kept sections back through showSections reloads the config on every call;
        // before the first showSections call this passes null.
        showSections(this.sections);
    }

    @Override
    public final void setDailySummaryEnabled(boolean z) {
        this.dailySummarySetting.setValue(z);
        // Refreshing after the write lets the reloaded sections read the new value; the other
        // setters keep the same order.
        refreshSettings();
    }

    @Override
    public final void setHapticEnabled(boolean z) {
        this.hapticSetting.setValue(z);
        refreshSettings();
    }

    @Override
    public final void setLanguage(String str) {
        // The display name is updated before either initializer runs, reminders first and then
        // content, and the screen refreshes last.
        this.accountManager.setDisplayName(str);
        AppInitializer appInitializer = this.appInitializer;
        appInitializer.reminderInitializer.initialize();
        appInitializer.contentInitializer.initialize();
        refreshSettings();
    }

    @Override
    public final void setLedEnabled(boolean z) {
        this.ledSetting.setValue(z);
        refreshSettings();
    }

    @Override
    public final void setRemindersEnabled(boolean z) {
        this.reminderSetting.setValue(z);
        refreshSettings();
    }

    @Override
    public final void setSoundEnabled(boolean z) {
        this.soundSetting.setValue(z);
        refreshSettings();
    }

    @Override
    public final void setVibrationEnabled(boolean z) {
        this.vibrationSetting.setValue(z);
        refreshSettings();
    }

    @Override
    public final void showSections(PermissionStatus settingItems) {
        // Stored before the async load starts, so refreshSettings has the items even while the
        // load is running or after it fails.
        this.sections = settingItems;
        SettingsSectionsLoader settingsSectionsLoader = this.featureGate;
        // ScreenActionHandler kind 13 maps the loaded config with settingItems, and
        // JoinCommunityCallback.accept then queues the rendering of the mapped SettingsSections.
        settingsSectionsLoader.loadSettingsConfig().onSuccess((Continuation) completed -> new ScreenActionHandler(13, settingsSectionsLoader, settingItems).map(completed.getResult())).onSuccess((Continuation) completed -> { new JoinCommunityCallback(this).accept(completed.getResult()); return null; });
    }
}
