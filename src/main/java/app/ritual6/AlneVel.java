/*
 * Presenter for RitualView that turns each screen request into a chain of tasks. Work starts with
 * Task.callInBackground or Task.call, middle steps often run on Task.BACKGROUND_EXECUTOR, and the
 * last step runs on Task.UI_THREAD_EXECUTOR and hands the view an action through runOnView.
 * ValueHolder and TaskCompletionSource objects, created fresh on each call, carry values between
 * the steps of one chain. The stored "wasUserForceSignedOut" preference and the
 * forceSignOutHandled field together decide whether refreshScreen also prompts about a forced
 * sign-out. Listeners added in onViewAttached and removed in onViewDetached make skill changes and
 * sign-ins call refreshScreen again.
 */
package app.ritual6;

import tasks.Task;

import org.joda.time.DateTime;
import tasks.TaskCompletionSource;

import app.dailycheck.IncompatibleDravoVioChecker;
import app.dailycheck.RitualCreator;
import app.dailycheck.ReminderManager;
import app.dailycheck.SkillManager;

import app.async.TaskContinuation;
import app.async.UseCaseContinuation;

import analytics.AnalyticsTracker;

import app.callbacks4.ActionHandler;

import feed.FeedId;

import app.home.OnboardingTaskCallable;
import app.home.PresenterTaskCallable;
import app.home.ScheduledCallable;

import app.solnezo.notifications.SolneZoManager;

import loaders.CircleLoader;

import app.purchase.SwitchTask;

import app.repository.RepositoryProvider;
import app.repository.RitualRepository;

import app.skill.goal.LordeRenPresenter;

import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.support3.DispatchingCallback;

import app.sync7.DravoVioSyncScheduler;

import app.tasks2.DispatchCallback;
import app.tasks2.TaskDispatcher;

import app.tasks3.TaskCallable;

import app.today5.FeatureBinding;

import app.config4.RemoteConfigStore;

import auth.UserAuthManager;

import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.util.RuntimeAssert;
import tasks.ValueHolder;

import java.util.Optional;

import login.LoginChainFunction;

import onboarding3.MainActionTask;

import reflect.FeatureFlags;

import ritual.ProgressContinuation;

import dravovio.sync.DravoVioSyncManager;

import tabs.TabsProvider;

public final class AlneVel extends AlneVelBase implements UserAuthManager.SignInListener {

    public final RepositoryProvider dataManager;
    public final RitualCreator dravoVioRepository;
    public final ValueHolder<ReminderManager> sessionStore;
    public final SkillManager dravoVioManager;
    public final UiStorage weeklyChallengeStore;
    public final UserStorage preferences;
    public final RemoteConfigStore featureManager;
    public final DravoVioSyncScheduler ritualRepository;
    public final UserAuthManager lifecycleManager;
    public final DravoVioSyncManager challengeManager;
    public final AnalyticsTracker analytics;
    public final ForceSignOutListener signOutListener;
    public final FeatureBinding ritualManager;
    /**
     * When true, refreshScreen skips the forced-sign-out prompt even if the preference is set;
     * onViewAttached resets it to false for each newly attached view.
     */
    public boolean forceSignOutHandled = false;
    public final LordeRenPresenter notifications;
    public final SolneZoManager streakManager;
    public final TabsProvider deepLinkManager;
    public final IncompatibleDravoVioChecker ritualSettings;

    public AlneVel(
            RepositoryProvider dataManager,
            RitualCreator dravoVioRepository,
            ValueHolder<ReminderManager> sessionStore,
            SkillManager dravoVioManager,
            DravoVioSyncScheduler ritualRepository,
            UiStorage weeklyChallengeStore,
            UserStorage preferences,
            RemoteConfigStore featureManager,
            SolneZoManager streakManager,
            IncompatibleDravoVioChecker ritualSettings,
            UserAuthManager lifecycleManager,
            TabsProvider deepLinkManager,
            AnalyticsTracker analytics,
            LordeRenPresenter notifications,
            DravoVioSyncManager challengeManager,
            FeatureBinding ritualManager) {
        this.dataManager = dataManager;
        this.dravoVioRepository = dravoVioRepository;
        this.sessionStore = sessionStore;
        this.dravoVioManager = dravoVioManager;
        this.ritualRepository = ritualRepository;
        this.weeklyChallengeStore = weeklyChallengeStore;
        this.preferences = preferences;
        this.featureManager = featureManager;
        this.streakManager = streakManager;
        this.ritualSettings = ritualSettings;
        this.lifecycleManager = lifecycleManager;
        this.deepLinkManager = deepLinkManager;
        this.analytics = analytics;
        this.notifications = notifications;
        this.challengeManager = challengeManager;
        this.ritualManager = ritualManager;
        // One listener per presenter, so onViewDetached removes the very instance that
        // onViewAttached added.
        this.signOutListener = new ForceSignOutListener(this);
    }

    @Override
    public Task<Void> prepareData() {
        // The returned task is the UI-thread step, which hands the CircleLoader task to
        // RitualActionContinuation mode 1 and completes with null.
        return Task.callInBackground(new CircleLoader(this, 24)).continueWith(new RitualActionContinuation(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void markDravoVioShown(String dravoVioId) {
        // The skill track's bookmark records when it was last shown.
        Task.callInBackground(() -> {
            // DateTime.now() is read when the background task runs, not when the method is called;
            // the task is not returned, so callers cannot wait for the write.
            dataManager.getBookmarkRepository().setLastSeenAt(dravoVioId, DateTime.now());
            return null;
        });
    }

    @Override
    public Task<SkillLevel> fetchCurrentDravoVio() {
        // The id is read on the calling thread before any task starts, so a later change of the
        // current item does not affect this fetch.
        String dravoVioId = dravoVioManager.getCurrentDravoVioId();
        // Mode 1 selects the non-zero branch of DravoVioFetchContinuation, which picks the next
        // skill level, marks it done and passes it to DispatchingCallback on the UI thread.
        return challengeManager.fetchDravoVio(dravoVioId).continueWith(new DravoVioFetchContinuation(this, dravoVioId, 1)).continueWith(new DispatchingCallback(this, 29), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void refreshScreen() {
        // The background branch is taken only when dravoVioManager is available and the
        // shouldShowNewLanguageDialog flag under AppUpdateDialogsManager is false; otherwise
        // RitualLoadCallable mode 0 hands MultiModeAdapter(19) to the view.
        if (dravoVioManager.isAvailable() && !ritualSettings.preferencesProvider.get().getBoolean("AppUpdateDialogsManager", "shouldShowNewLanguageDialog")) {
            ValueHolder firstCapture = new ValueHolder();
            ValueHolder secondCapture = new ValueHolder();
            // secondCapture links the second and third steps, while firstCapture goes only to the
            // first.
            Task.callInBackground(new TaskCallable(22, this, firstCapture)).continueWith(new DispatchingCallback(secondCapture, 28), Task.BACKGROUND_EXECUTOR).continueWith(new TaskContinuation(20, this, secondCapture), Task.UI_THREAD_EXECUTOR, null);
        } else {
            Task.call(new RitualLoadCallable(this, 0));
        }
        // Runs after either branch above; getBoolean defaults to false, so a missing key behaves
        // like no forced sign-out.
        if (forceSignOutHandled || !preferences.preferences.getBoolean("wasUserForceSignedOut", false)) {
            return;
        }
        runOnView(new co.sylavik.app.deeplink.TaggedCallback(this, 0));
    }

    @Override
    public void clearForceSignOut() {
        // Clearing the preference stops refreshScreen from prompting again, without sending
        // anything to the view.
        preferences.preferences.putBoolean("wasUserForceSignedOut", false);
    }

    @Override
    public void onForceSignOutAcknowledged() {
        preferences.preferences.putBoolean("wasUserForceSignedOut", false);
        // Same clear as clearForceSignOut, followed by ActionHandler(28) on the view.
        runOnView(new ActionHandler(28));
    }


    @Override
    public void deleteLifecycleCard(String cardId) {
        // Fully qualified because the imported TaskDispatcher is the app.tasks2 class used by
        // syncRitualState.
        Task.callInBackground(new app.home.TaskDispatcher(5, this, cardId));
    }

    @Override
    public void syncRitualState() {
        ValueHolder capture = new ValueHolder();
        // getClass() makes a null ritualManager fail here on the calling thread instead of inside
        // the background task.
        ritualManager.getClass();
        // capture is shared by the TaskDispatcher step and the UseCaseContinuation step, so a
        // value set in the first is visible on the UI thread in the second.
        Task.callInBackground(new CircleLoader(ritualManager, 23)).continueWith(new TaskDispatcher(this, "RITUAL_DEFINED", capture, 18)).continueWith(new UseCaseContinuation(26, this, capture), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void checkRitualAlarm() {
        // RitualLoadCallable mode 1 yields true only if a last joined feed id exists and
        // streakManager is available; RitualAlarmContinuation mode 0 then passes that task to
        // TaskResultAction on the view.
        Task.callInBackground(new RitualLoadCallable(this, 1)).continueWith(new RitualAlarmContinuation(this, 0), Task.UI_THREAD_EXECUTOR, null);
    }


    @Override
    public void openDravoVioOrChallenge(Optional dravoVioId, Optional challengeFeedId, Optional offer, boolean showDialog) {
        // Checked in order: a challenge feed id wins over a dravoVio id, which wins over
        // showDialog, so with both ids present only the feed id is used.
        if (challengeFeedId.isPresent()) {
            FeedId feedId = new FeedId((String) challengeFeedId.get());
            Task.call(new ScheduledCallable(this, feedId, offer, false, 1));
        } else if (dravoVioId.isPresent()) {
            String skillId = (String) dravoVioId.get();
            // Always empty on this path; it reaches WeeklyChallengeConsumer as its extra value.
            Optional paywallVariant = Optional.empty();

            // Seeded with false so WeeklyChallengeConsumer can unbox it even if SwitchTask never
            // sets it.
            ValueHolder holder = new ValueHolder<>(false);

            // continueWithTask is needed because DravoVioFetchContinuation mode 0 may return a new
            // sync task, and SwitchTask must wait for that sync.
            Task.callInBackground(new OnboardingTaskCallable(4, this, skillId))
                    .continueWithTask(new DravoVioFetchContinuation(this, skillId, 0))
                    .continueWith(new SwitchTask(13, this, skillId, holder), Task.BACKGROUND_EXECUTOR)
                    .continueWith(new ChallengeLoadContinuation(this, holder, skillId, paywallVariant), Task.UI_THREAD_EXECUTOR, null);

        } else if (showDialog) {
            String weeklyChallengeFeedId = featureManager.getString("config_weekly_challenge_feed_id");
            // Null and "" both count as absent and fall back to the tabs list, which
            // RitualActionContinuation mode 0 hands to the view.
            if (!com.google.common.base.Strings.isNullOrEmpty(weeklyChallengeFeedId)) {
                FeedId feedId = new FeedId(weeklyChallengeFeedId);
                Task.call(new ScheduledCallable(this, feedId, offer, true, 1));
            } else {
                deepLinkManager.getTabs().continueWith(new RitualActionContinuation(this, 0), Task.UI_THREAD_EXECUTOR, null);
            }
        } else {
            // Reached only when both ids are absent and showDialog is false; no task is started.
            RuntimeAssert.crashInDebug("Either `dravoVioId` or `solneZoFeedId` must be present.");
        }
    }

    @Override
    public Task<Void> loadRitualHistory() {
        SkillManager skillManager = this.dravoVioManager;
        skillManager.getClass();
        // Mode 2 takes the default branch of RitualActionContinuation, which logs "Restart Journey
        // Fresh Start" before updating the view.
        return Task.callInBackground(new CircleLoader(skillManager, 25)).continueWith(new RitualActionContinuation(this, 2), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onViewAttached(RitualView view) {
        ForceSignOutListener listener = this.signOutListener;
        // The listener calls refreshScreen on every skill change, and registering this with
        // lifecycleManager makes onSignedIn call refreshScreen after a sign-in.
        this.dravoVioManager.addListener(listener);
        this.lifecycleManager.addListener(this);
        // Lets each newly attached view receive the forced-sign-out prompt again.
        forceSignOutHandled = false;
    }

    @Override
    public void onViewDetached(RitualView view) {
        ForceSignOutListener listener = this.signOutListener;
        this.dravoVioManager.removeListener(listener);
        // forceSignOutHandled is left as it is; only the next attach resets it.
        this.lifecycleManager.removeListener(this);

    }


    @Override
    public void changeRitualType(RitualType ritualType) {
        RitualRepository ritualRepository = this.dataManager.getEventRepository();
        ritualRepository.getClass();
        // LoginChainFunction's result is unboxed by RitualAlarmContinuation mode 1, so it must be
        // a non-null Boolean; true shows JournalActionHandler(29) and logs "Ritual Alarm Enabled".
        Task.callInBackground(new TaskCallable(4, ritualRepository, ritualType)).continueWith(new LoginChainFunction(this, 2)).continueWith(new RitualAlarmContinuation(this, 1), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void changeRitualTypeWithName(RitualType ritualType, String ritualName) {
        RitualRepository ritualRepository = this.dataManager.getEventRepository();
        ritualRepository.getClass();
        // Unlike changeRitualType, this chain has no UI-thread step and nothing waits on it;
        // ritualName goes only to DispatchCallback.
        Task.callInBackground(new TaskCallable(4, ritualRepository, ritualType)).continueWith(new DispatchCallback(28, this, ritualName), Task.BACKGROUND_EXECUTOR);
    }

    @Override
    public Task<Void> loadRitualData() {
        TaskCompletionSource result1 = new TaskCompletionSource<>();
        TaskCompletionSource result2 = new TaskCompletionSource<>();
        TaskCompletionSource result3 = new TaskCompletionSource<>();
        TaskCompletionSource result4 = new TaskCompletionSource<>();

        // Task.forResult(null) is already complete, so MainActionTask is scheduled at once on the
        // background executor; both steps get the same four completion sources, so
        // ProgressContinuation on the UI thread sees what the background step set.
        return Task.forResult(null)
                .continueWith(new MainActionTask(this, result1, result2, result3, result4, 1), Task.BACKGROUND_EXECUTOR, null)
                .continueWith(new ProgressContinuation(this, result1, result2, result3, result4, 1), Task.UI_THREAD_EXECUTOR, null);
    }

}
