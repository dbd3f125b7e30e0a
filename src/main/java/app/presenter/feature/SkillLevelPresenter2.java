/*
 * Sequences skill level work as chains of background tasks, and most of its methods add a
 * UI-thread continuation. Some entry points return the chain so callers can wait on it, while
 * onCompleteClicked and onScrolledToEnd fire and forget. loadByKey passes values between its steps
 * through two ValueHolders created for each call, and applyFilters pushes a TagSet's three lists
 * to a view. The superclass receives most constructor arguments and supplies the base
 * loadPlacement behaviour.
 */
package app.presenter.feature;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.SkillLevel;

import app.repository.SkillLevelRepository;
import app.repository.ScheduleRepository;
import app.repository.RitualRepository;
import app.repository.SearchTask;
import app.dailycheck.SkillManager;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualResolver;
import app.notifications2.NotificationScheduler;
import app.storage2.UserStorage;
import app.datetime.NowSource;
import app.feed5.TaskRunner;
import app.ordering.BackgroundTask;
import app.settings3.SettingsSyncTask;
import app.async.TaskContinuation;
import app.onboarding3.OnboardingTask;
import analytics.FlushOrLookupTask;
import app.support2.SwitchingCallback;
import app.async.UseCaseContinuation;
import tasks.Task;
import tasks.ValueHolder;

public final class SkillLevelPresenter2 extends SkillLevelPresenter {
    /**
     * Field names differ from the constructor parameters they come from; interactionRepository,
     * for instance, holds the notificationFactory argument, not the RitualCreator parameter of the
     * same name.
     */
    public final SkillLevelRepository ruleEngine;
    public final SkillManager campaignRepository;
    public final RitualRepository interactionRepository;
    public final NotificationScheduler eventStore;
    public final UserStorage userRepository;
    public final Feature feature;

    public SkillLevelPresenter2(
            SkillLevelRepository ruleEngine,
            ScheduleRepository scheduleRepository,
            ReminderManager notificationProvider,
            SkillManager campaignRepository,
            app.dailycheck.RitualCreator interactionRepository,
            RitualRepository notificationFactory,
            RitualResolver notificationEventProvider,
            NotificationScheduler eventStore,
            UserStorage userRepository,
            Feature feature,
            NowSource fei) {
        // The superclass gets eight of the eleven arguments; notificationFactory, eventStore and
        // feature are kept only in this class.
        super(ruleEngine, scheduleRepository, notificationProvider, campaignRepository,
                interactionRepository, notificationEventProvider, userRepository, fei);
        this.ruleEngine = ruleEngine;
        this.campaignRepository = campaignRepository;
        this.interactionRepository = notificationFactory;
        this.eventStore = eventStore;
        this.userRepository = userRepository;
        this.feature = feature;
    }

    /**
     * Hands the view every tag (a level marked read), then every category (the next level), then
     * every id (a ritual to open); empty lists do nothing.
     */
    public static void applyFilters(SkillLevelScreenView queryBuilder, TagSet tags) {
        for (String excludedTag : tags.tags) {
            queryBuilder.showTitle(excludedTag);
        }
        for (String excludedCategory : tags.categories) {
            queryBuilder.showSubtitle(excludedCategory);
        }
        for (Long ids : tags.ids) {
            queryBuilder.openRitual(ids);
        }
    }

    @Override
    public final Task<Void> onActionClicked() {
        // The level is marked read in the background, and continueWith runs the UI-thread step
        // whether that succeeded or failed.
        return Task
                .callInBackground(new ReminderTask(this, 0))
                .continueWith(new OnboardingCallback(this, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void onCompleteClicked() {
        // Returns nothing, so callers cannot wait on the completion; the outcome is handled only by the
        // kind-6 SwitchingCallback.
        Task
                .callInBackground(new ReminderTask(this, 1))
                .doOnSuccess(new SwitchingCallback(this, 6));
    }

    @Override
    public final void onScrolledToEnd() {
        // Marks the level read in the background, as onActionClicked does, without the UI step.
        Task.callInBackground(new ReminderTask(this, 0));
    }

    @Override
    public final Task<Void> loadForPlacement(SkillLevelPresenterBase.SkillLevelPlacement placement) {
        // A target ritual without an alarm is handled directly on the UI thread.
        if (data().hasTargetRitual() && !data().getTargetRitualHasAlarm()) {
            // Task.call on the UI-thread executor runs BackgroundTask(3) there and skips the
            // background chain entirely.
            return Task.call(new BackgroundTask(3, this, placement), Task.UI_THREAD_EXECUTOR, null);
        }

        // Each onSuccessTask step runs only after the previous one succeeds, so a failure skips
        // ahead to the final ReminderCallback(1), which continueWith runs on the UI thread either
        // way.
        return Task
                .callInBackground(new FlushOrLookupTask(1))
                .onSuccessTask(new ReminderCallback(this, 0))
                .onSuccessTask(new OnboardingCallback(this, 1))
                .onSuccessTask(new OnboardingTask(this, 14))
                .onSuccessTask(new UseCaseContinuation(29, this, placement))
                .continueWith(new ReminderCallback(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final Task<Void> loadByKey(String ruleId) {
        // TaskRunner receives the progress holder before the completion holder, and SearchTask
        // receives them the other way round; keep that order when editing either call.
        ValueHolder taskCompletionSource = new ValueHolder<>();
        ValueHolder tsLevelProgressource = new ValueHolder<>();
        return Task
                .callInBackground(new BackgroundTask(2, this, ruleId))
                // TaskRunner's step returns the TagSet itself (not a task), so it is a plain continuation.
                .continueWith(new TaskRunner(4, this, tsLevelProgressource, taskCompletionSource, false))
                .continueWith(new SearchTask(this, taskCompletionSource, tsLevelProgressource, ruleId),
                        Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final Task<Void> loadPlacement(int minDelay, int maxDelay, SkillLevelPresenterBase.SkillLevelPlacement placement) {
        // The superclass chain runs first; SettingsSyncTask(8) then runs on the UI thread
        // regardless of its outcome, and TaskContinuation(26) is chained with onSuccess after it.
        return super.loadPlacement(minDelay, maxDelay, placement)
                .continueWith(new SettingsSyncTask(this, 8), Task.UI_THREAD_EXECUTOR, null)
                .onSuccess(new TaskContinuation(26, this, placement));
    }

    /**
     * data() must be a SkillLevelPresenterData. The result is true only when its IS_CONSUMED flag
     * is set and the given level is absent or started; for example, a true flag with a null level
     * gives true, and a false flag gives false for any level.
     */
    public final boolean isTrackable(SkillLevel skillLevel) {
        return ((SkillLevelPresenterData) data()).skillLevel.get(SkillLevel.IS_CONSUMED).booleanValue() &&
                (skillLevel == null ||
                        skillLevel.getState().hasBeenStarted());
    }
}
