/*
 * Drives a settings screen through three load paths: fetchInitial, requestRefresh and reloadState
 * each start component.loadSubscriptionState() and hand the result to a callback object tagged
 * with its own code, with Task.UI_THREAD_EXECUTOR as the executor. reloadState also puts a
 * FeatureUpdateCallback between the load and its callback. updateSetting writes the injected
 * BooleanProperty and then calls reloadState. Changes that touch only the view go through withView
 * with coded action objects and start no load.
 */
package app.settings4;

import analytics.AnalyticsTracker;
import tasks.Continuation;
import tasks.Task;
import app.callback.CallbackDispatcher;
import app.circles.sync.OnboardingStepAction;
import app.tortano.TortaNoAction;
import app.dailycheck.RitualTimer;
import app.deeplink3.DeeplinkLauncher;
import app.dialog.provider.TrialReminderDependencies;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import app.support2.SwitchingCallback;

import auth.UserAuthManager;

import co.sylavik.app.deeplink.TaggedCallback;

public final class ScreenPresenter extends BasePresenter {

    /**
     * Both flags are read only when reloadState builds its FeatureUpdateCallback, and they are
     * passed by value, so changing them later does not affect a reload already under way.
     */
    public boolean refreshing = false;
    public boolean loaded = false;

    public final UserAuthManager userManager;
    public final TrialReminderDependencies resourceLoader;
    public final RitualTimer sessionStore;
    public final UserStorage networkClient;
    public final DeeplinkLauncher<?> eventPublisher;
    public final AnalyticsTracker clock;
    public final SettingsSectionsLoader component;
    public final BooleanProperty settings;

    /**
     * Each field takes the argument of its own type, whatever the field is called; for example the
     * UserStorage goes to networkClient and the AnalyticsTracker goes to clock.
     */
    public ScreenPresenter(UserAuthManager userAuthManager, TrialReminderDependencies trialReminderDependencies, RitualTimer ritualTimer, UserStorage userStorage, DeeplinkLauncher<?> deeplinkLauncher, AnalyticsTracker analyticsTracker, SettingsSectionsLoader settingsSectionsLoader, BooleanProperty booleanProperty) {
        this.userManager = userAuthManager;
        resourceLoader = trialReminderDependencies;
        sessionStore = ritualTimer;
        networkClient = userStorage;
        eventPublisher = deeplinkLauncher;
        clock = analyticsTracker;
        component = settingsSectionsLoader;
        settings = booleanProperty;
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        // Hands withView an action coded 2 that carries this presenter and the visibility flag.
        withView(new OnboardingStepAction(2, this, visible));
    }

    @Override
    public final void updateSetting(boolean enabled) {
        settings.setValue(enabled);
        reloadState();
    }

    @Override
    public final void requestRefresh() {
        // Runs the same load as the other two paths, but the result goes to a SwitchingCallback
        // coded 3.
        component.loadSubscriptionState().onSuccess((Continuation) completed -> { new SwitchingCallback(this, 3).accept(completed.getResult()); return null; }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void reloadState() {
        // The current refreshing and loaded values are captured here, before the load starts, and
        // the final result goes to a TaggedCallback coded 6.
        component.loadSubscriptionState().continueWithTask(new FeatureUpdateCallback(component, refreshing, loaded)).onSuccess((Continuation) completed -> { new TaggedCallback(this, 6).accept(completed.getResult()); return null; }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void fetchInitial() {
        // The result goes to a CallbackDispatcher coded 7 through onResult rather than accept.
        component.loadSubscriptionState().onSuccess((Continuation) completed -> { new CallbackDispatcher(this, 7).onResult(completed.getResult()); return null; }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Works like setProgressVisible, but with a TortaNoAction coded 6 that carries the enabled
        // flag.
        withView(new TortaNoAction(6, this, enabled));
    }
}
