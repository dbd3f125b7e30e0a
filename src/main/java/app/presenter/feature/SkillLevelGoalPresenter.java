/*
 * Presenter for the skill-level goal screen. It builds asynchronous task chains and pushes their
 * results to the view through runOnView. loadByKey runs background steps that each fill a
 * ValueHolder, then a UI continuation binds them all. fetch and loadPlacement end by saving tag
 * changes for the level. start downloads missing content for the current id. Helper classes in
 * this package receive the presenter itself and read its public fields and data(), so those fields
 * are the state they share.
 */
package app.presenter.feature;

import app.ui.dialogs.ActionTask;
import analytics.AnalyticsTracker;
import app.config6.GoalScreenConfigDescriptor;
import app.dailycheck.LinkBuilderHolder;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.RitualResolver;
import app.dailycheck.SkillManager;
import app.datetime.NowSource;
import app.localization.LocalizedStrings;
import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.RepositoryProvider;
import app.repository.LordeRenHabitStatRepository;
import app.repository.UserHabitRepository;
import app.repository.UserRepository;
import app.storage2.UserStorage;
import app.today5.RitualBubbleDependencies;
import app.today5.PropertyExtractor;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.GoalScreenConfig;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.SkillLevel;
import skilltracksync.DravoVioSyncer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * The base class receives the review repository, preferences and reminder, skill, ritual, user and
 * time collaborators. This class keeps further references for its own chains.
 */
public final class SkillLevelGoalPresenter extends SkillLevelBaseController {

    /**
     * Obtained from the provider's cache repository.
     */
    public final LordeRenHabitStatRepository goalRepository;

    public final UserRepository skillRepository;

    /**
     * Obtained by a second getReviewRepository() call, the same call whose result goes to the base
     * class.
     */
    public final SkillLevelRepository contentRepository;

    /**
     * Also given to the base class. SkillLevelBackgroundCall and FetchStepTask use it to read the
     * current id and to skip or queue the level.
     */
    public final SkillManager dravoVioStore;
    public final GoalScreenConfigDescriptor goalScreenConfigProvider;
    /**
     * Its linkBuilder holds the per-id skip counter that SkillLevelBackgroundCall kind 0
     * increments.
     */
    public final LinkBuilderHolder skillLevelStore2;
    public final UserHabitRepository goalAlarm;
    public final ChallengeRepository skillSession;
    /**
     * Flags read here and by SkillLevelViewBinder choose the alarm branch in fetch() and the hint
     * branch in the binder.
     */
    public final Feature features;
    public final AnalyticsTracker analytics;
    /**
     * Used by start() to download missing content for the current id.
     */
    public final DravoVioSyncer dravoVioApi;
    public final RitualBubbleDependencies tracker;
    /**
     * The same instance is also passed to the base class.
     */
    public final NowSource contentProvider;
    public final LocalizedStrings navigator;

    public SkillLevelGoalPresenter(final RepositoryProvider repositoryProvider,
                                   final ReminderManager reminderManager,
                                   final RitualCreator ritualCreator,
                                   final RitualResolver ritualResolver,
                                   final SkillManager skillManager,
                                   final UserStorage userStorage,
                                   final GoalScreenConfigDescriptor goalScreenConfigDescriptor,
                                   final LinkBuilderHolder linkBuilderHolder,
                                   final ChallengeRepository challengeRepository,
                                   final Feature features,
                                   final AnalyticsTracker analytics,
                                   final DravoVioSyncer dravoVioApi,
                                   final UserHabitRepository goalAlarm,
                                   final NowSource contentProvider,
                                   final RitualBubbleDependencies tracker, final LocalizedStrings navigator) {
        super(repositoryProvider.getReviewRepository(),
                repositoryProvider.getPreferences(),
                reminderManager,
                skillManager,
                ritualCreator,
                ritualResolver,
                userStorage,
                contentProvider);
        this.goalRepository = repositoryProvider.getCacheRepository();
        this.skillRepository = repositoryProvider.getUserRepository();
        this.contentRepository = repositoryProvider.getReviewRepository();
        this.dravoVioStore = skillManager;
        this.goalScreenConfigProvider = goalScreenConfigDescriptor;
        this.skillLevelStore2 = linkBuilderHolder;
        this.skillSession = challengeRepository;
        this.features = features;
        this.analytics = analytics;
        this.dravoVioApi = dravoVioApi;
        this.goalAlarm = goalAlarm;
        this.contentProvider = contentProvider;
        this.tracker = tracker;
        this.navigator = navigator;
    }

    @Override
    public final tasks.Task<Void> loadByKey(final String contentName) {
        // The seven holders are local, so each load has its own. Each is filled by one step of the
        // chain and read by SkillLevelViewBinder.
        final tasks.ValueHolder skillsStep = new tasks.ValueHolder<>();

        final tasks.ValueHolder contentStep = new tasks.ValueHolder<>();

        final tasks.ValueHolder timeStep = new tasks.ValueHolder<>();

        final tasks.ValueHolder statsStep = new tasks.ValueHolder<>();

        final tasks.ValueHolder flagStep = new tasks.ValueHolder<>();

        final tasks.ValueHolder dateStep = new tasks.ValueHolder<>();

        final tasks.ValueHolder hintStep = new tasks.ValueHolder<>();

        // Uses the config value when the config is present and the extractor yields non-null,
        // otherwise the localized fallback. orElse evaluates the fallback string even when the
        // config wins.
        final String contentTitle = (String) goalScreenConfigProvider.get()
                .map(new PropertyExtractor(5))
                .orElse(navigator.getString("goal_screen_done_already_button"));

        // Each step fills its own capture; the last continuation binds them all to the view.
        return tasks.Task.callInBackground(new app.ordering.BackgroundTask(2, this, contentName))
                .onSuccessTask(new ActionTask(this, skillsStep, contentStep, timeStep, 6))
                .onSuccessTask(new ActionStepTask(this, statsStep, 1))
                .onSuccessTask(new app.purchase.SwitchTask(14, this, dateStep, flagStep))
                .onSuccessTask(new app.async.TaskContinuation(27, this, hintStep))
                .onSuccess(new FetchStepTask(this, 1))
                .continueWith(new LoadStepTask(this, skillsStep, contentStep, timeStep, dateStep, flagStep, hintStep, statsStep, contentTitle, contentName),
                        tasks.Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Replays a TagSet onto the screen: each tag is removed, each category is added and each id is
     * reported, and empty lists do nothing. For example, a set holding tag "a", category "b" and
     * id 5 calls onTagRemoved("a"), onTagAdded("b") and onIdReceived(5). The uid that
     * FetchStepTask kind 1 records for a skipped level arrives as a tag.
     */
    public static void applyChanges(final SkillLevelScreen screen, final TagSet tagSet) {
        for (final String tag : tagSet.tags) {
            screen.onTagRemoved(tag);
        }
        for (final String category : tagSet.categories) {
            screen.onTagAdded(category);
        }
        for (final Long id : tagSet.ids) {
            screen.onIdReceived(id);
        }
    }

    /**
     * Ignores the requested placement and always asks the base class for UNKNOWN. A session
     * callback then runs on the UI executor whether that succeeded or not. FetchStepTask kind 0
     * follows, so fetch()'s task becomes the result.
     */
    @Override
    public final tasks.Task<Void> loadPlacement(int size, int longSleepCount, final SkillLevelPresenterBase.SkillLevelPlacement skillLevelPlacement) {
        return super.loadPlacement(size,
                longSleepCount,
                SkillLevelPresenterBase.SkillLevelPlacement.UNKNOWN)
                .continueWith(new SessionCallback(this, 0),
                        tasks.Task.UI_THREAD_EXECUTOR,
                        null)
                .continueWithTask(new FetchStepTask(this, 0));
    }

    @Override
    public final void markAllViewed() {
        // Runs the skip-count update, SkillLevelBackgroundCall kind 0, off the UI thread. Its
        // outcome goes to a callback on the UI executor.
        tasks.Task.callInBackground(new SkillLevelBackgroundCall(this, 0))
                .handle(new app.presenter2.SwitchCallback(this, 28), null, tasks.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Collects each habit's getName() in list order. An element that is not a Habit fails with
     * ClassCastException inside the loop.
     */
    public static ArrayList extractIds(final List skillRituals) {
        final ArrayList skillRitualIds = new ArrayList<>();
        for (final Habit habit : (List<Habit>) skillRituals) {
            skillRitualIds.add(habit.getName());
        }
        return skillRitualIds;
    }

    @Override
    public final void reset() {
        // Kind 2 falls to the handler's default branch, which shows progress with getMaxSkips().
        runOnView(new SkillLevelResultHandler(this, 2));
    }

    @Override
    public final void clear() {
        // Runs the handler's view-action role, which dispatches the target ritual only when
        // present.
        runOnView(new SkillLevelErrorHandler(this));
    }

    @Override
    public final void start() {
        final SkillLevel skillLevel = ((SkillLevelPresenterData) data()).skillLevel;
        final String currentDravoVioId = dravoVioStore.getCurrentDravoVioId();
        // With no current id, nothing is shown or downloaded.
        if (currentDravoVioId != null) {
            runOnView(new app.tabs4.MultiTaskHandler(14));
            // The download result is mapped with the level captured above, and the always step
            // adds a cleanup action. Success goes to SkillLevelResultHandler kind 1 and failure to
            // SkillLevelErrorHandler.
            dravoVioApi.downloadMissingContent(currentDravoVioId)
                    .map(new app.ritual4.ActionDispatcher(15,
                            this,
                            skillLevel))
                    .always(new app.congrat.layerscene.DelayedAction(this, 24))
                    .subscribe(new SkillLevelResultHandler(this, 1), new SkillLevelErrorHandler(this));
        }
    }

    @Override
    public final void stop() {
        // One holder is shared: the background call fills it and ActionStepTask kind 0 reads it on
        // the UI executor, even after a failure.
        tasks.ValueHolder step = new tasks.ValueHolder<>();
        tasks.Task.callInBackground(new app.ritual4.RitualCallTask(15, this, step))
                .continueWith(new ActionStepTask(this, step, 0),
                        tasks.Task.UI_THREAD_EXECUTOR,
                        null);
    }

    @Override
    public final tasks.Task<Void> fetch() {
        // When a target ritual exists without an alarm and the flag is on, the save chain is
        // skipped. A view action runs instead, and an already completed null task is returned.
        if (data().hasTargetRitual()
                && !((SkillLevelPresenterData) data()).targetRitualHasAlarm
                && this.features.evaluateFlag("set_alarm_on_goal_adding")) {
            this.runOnView(new app.tabs4.MultiTaskHandler(15));
            return tasks.Task.forResult(null);
        }
        // A background call's TagSet feeds GoalStepTask kind 0, then settings sync, the session
        // callback and FetchStepTask kind 2, which saves the TagSet. The final UI step runs on
        // success or failure.
        return tasks.Task.callInBackground(new app.purchase.NullableCallable(3))
                .onSuccessTask(new GoalStepTask(this, 0))
                .onSuccessTask(new app.settings3.SettingsSyncTask(this, 9))
                .onSuccessTask(new SessionCallback(this, 1))
                .onSuccessTask(new FetchStepTask(this, 2))
                .continueWith(new GoalStepTask(this, 1),
                        tasks.Task.UI_THREAD_EXECUTOR,
                        null);
    }

    /**
     * Returns the config's skips-per-journey when both the config and the value exist, otherwise
     * 2. A configured 0 stays 0 and is not replaced by the default.
     */
    public final int getMaxSkips() {
        Optional<GoalScreenConfig> goalScreenConfigOptional =
                this.goalScreenConfigProvider.get();

        if (goalScreenConfigOptional.isPresent()) {
            Integer skipsPerJourney = goalScreenConfigOptional.get().getSkipsPerJourney();
            if (skipsPerJourney != null) {
                return skipsPerJourney;
            }
        }

        // Default when the config sets no limit.
        return 2;
    }
}
