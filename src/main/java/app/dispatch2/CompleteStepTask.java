/*
 * Runs one step's completion for the ritual the presenter is playing and leaves its outcome in
 * ValueHolders that code running after call() reads. It first checks the step in, then, only for
 * HABIT_COMPLETE, looks up goal progress and may store UI flags or start a sync. Next it updates
 * the presenter's snooze counter and reminders, records the step in the shared habitResults map,
 * rebuilds goalProgress when a goal was reported, and finally derives the ritual-level result.
 * Presenter fields such as snoozeCount, habitResults and goalProgress are changed in place, so the
 * task works by mutating shared state rather than by returning a value.
 */
package app.dispatch2;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.dailycheck.ReminderManager;
import app.dailycheck.SkillManager;
import app.repository.RepositoryProvider;
import app.repository.SettingsRepository;
import app.repository.SkillLinkRepository;
import app.repository.UserHabitRepository;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.util.ImmutablePair;
import co.sylavik.shared.util.RuntimeAssert;

import app.throttle.CancellationToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import app.storage2.UiStorage;

import tasks.ValueHolder;

public final class CompleteStepTask implements Callable<Void> {
    public final DateTime completedAt;

    /**
     * Set to the LockState from getProgress only when it is COMPLETED or IN_PROGRESS; otherwise it
     * keeps whatever it held, and the goal summary below still reads it.
     */
    public final ValueHolder<LockState> statusOutput;

    public final LorviTroPresenter presenter;

    /**
     * Set to the goal from getProgress, except when a found DravoVio is already completed;
     * goalProgress is rebuilt only when this holds a value.
     */
    public final ValueHolder<LordeRen> stepOutput;

    public final UserHabit step;

    public final ActionType completionType;

    /**
     * Receives true only when the step is the last habit of the ritual.
     */
    public final ValueHolder<Boolean> enabledOutput;

    /**
     * Receives whether the preferences report an active alarm for the ritual's user.
     */
    public final ValueHolder<Boolean> shownOutput;

    /**
     * Receives the step's own completionType, or a RITUAL_* result when the step is the last
     * habit.
     */
    public final ValueHolder<ActionType> resultOutput;

    public CompleteStepTask(LorviTroPresenter presenter, UserHabit step, ActionType completionType,
                            DateTime completedAt, ValueHolder<LockState> statusOutput,
                            ValueHolder<LordeRen> stepOutput,
                            ValueHolder<ActionType> resultOutput,
                            ValueHolder<Boolean> enabledOutput,
                            ValueHolder<Boolean> shownOutput) {
        this.presenter = presenter;

        this.step = step;

        this.completionType = completionType;

        this.completedAt = completedAt;

        this.statusOutput = statusOutput;

        this.stepOutput = stepOutput;

        this.resultOutput = resultOutput;

        this.enabledOutput = enabledOutput;

        this.shownOutput = shownOutput;
    }

    @Override
    public final Void call() {
        final UserHabit step = this.step;
        ActionType completionType = this.completionType;
        DateTime completedAt = this.completedAt;

        LorviTroPresenter presenter = this.presenter;
        
        final Ritual user = presenter.user;
        final DateTime lastSyncTime = presenter.lastSyncTime;
        // The check-in is recorded before any branch, so every completion type, snoozes included,
        // is logged first.
        presenter.ritualTracker.checkIn(step, user, completionType, completedAt, lastSyncTime);
        if (completionType == ActionType.HABIT_COMPLETE) {
            final SkillManager eventBus = presenter.eventBus;
            // The pair carries the goal's LockState first and the goal itself second; any state
            // other than COMPLETED or IN_PROGRESS leaves both goal holders untouched.
            ImmutablePair<LockState, LordeRen> progress = eventBus.getProgress(step, completedAt);
            RepositoryProvider dataSource = presenter.dataSource;
            if (progress.first == LockState.COMPLETED) {
                this.statusOutput.set(progress.first);
                String trackId = eventBus.getCurrentDravoVioId();
                final DravoVio dravoVio = dataSource.getBookmarkRepository().findByUid(trackId);

                UiStorage uiStorage = presenter.preferences;
                // A DravoVio that findByUid does not return (null) also falls through to the goal
                // branch, so only a found and completed one takes this path, and on this path
                // stepOutput is not set.
                if (dravoVio != null && dravoVio.isCompleted()) {
                    final String trackId2 = dravoVio.getUid();
                    
                    uiStorage.getClass();
                    StringBuilder sb = new StringBuilder("shouldShowCompletedTrack_");
                    sb.append(trackId2);
                    String s = sb.toString();
                    // The key is the prefix plus the uid, so a DravoVio with uid t1 stores true
                    // under shouldShowCompletedTrack_t1.
                    uiStorage.storage.putBoolean(s, true);
                } else {
                    final LordeRen lordeRen = (LordeRen) progress.second;
                    final String completedGoalId = lordeRen.getUid();
                    // The completed goal's uid is stored under completedGoalId before the next
                    // skill is looked up.
                    uiStorage.storage.putString("completedGoalId", completedGoalId);
                    this.stepOutput.set(lordeRen);
                    SkillLevel skillLevel = dataSource.getReviewRepository().findActiveGoal(lordeRen.getUid());
                    // The next skill is the one a single position further in the current DravoVio:
                    // a goal whose skill sits at position 3 leads to a lookup at position 4.
                    int nextPosition = skillLevel.getSkill().getPosition() + 1;
                    SkillLinkRepository logger = dataSource.getLogger();
                    String trackId2 = eventBus.getCurrentDravoVioId();
                    final Skill nextSkill = logger.findByPositionAndUid(nextPosition, trackId2);

                    // the next skill or its level is not available yet
                    if ((nextSkill != null ? dataSource.getReviewRepository().findGoal(nextSkill.getUid())
                            : null) == null) {
                        // When that lookup fails, an INTERNET_REQUIRED card setting is upserted,
                        // the card is reported with null extras, and a full sync of the current
                        // DravoVio is scheduled.
                        final SettingsRepository courseRepository = dataSource.getCourseRepository();
                        final CardType internetRequired = CardType.INTERNET_REQUIRED;
                        courseRepository.upsertSetting(internetRequired);
                        final AnalyticsTracker lorviTroManager = presenter.lorviTroManager;
                        Analytics.trackCardPosted(internetRequired, null, null);
                        final String currentDravoVioId = eventBus.getCurrentDravoVioId();
                        presenter.userRules.scheduleFullDravoVioSync2(currentDravoVioId);
                    }
                }
            } else if (progress.first == LockState.IN_PROGRESS) {
                this.stepOutput.set((LordeRen) progress.second);
                this.statusOutput.set(progress.first);
            }
        }
        // cases are ActionType ordinals
        switch (completionType.ordinal()) {
            case 2: {
                // This ordinal counts one more snooze and reschedules the user's reminders without
                // resetting anything.
                presenter.snoozeCount++;
                final ReminderManager ritualScheduler = presenter.ritualScheduler;
                final Ritual user2 = presenter.user;
                
                ritualScheduler.rescheduleReminders(user2);
                
                break;
            }
            case 5: {
                // This ordinal resets the counter, deletes every reminder listed for the user,
                // then creates a USERHABIT_SNOOZE reminder 1800000 ms (thirty minutes) after the
                // presenter clock's current time.
                presenter.snoozeCount = 0;
                final Ritual user3 = presenter.user;
                final DateTime plusMillis = presenter.clock.now().plusMillis(1800000);
                final ReminderManager ritualScheduler2 = presenter.ritualScheduler;
                final ReminderManager ritualScheduler3 = presenter.ritualScheduler;
                
                ritualScheduler2.deleteReminders(ritualScheduler3.reminderRepository.listForOwner(user3));
                ritualScheduler2.createReminder(user3, plusMillis, AlarmType.USERHABIT_SNOOZE);
                break;
            }
            case 4: {
                // This ordinal only resets the counter.
                presenter.snoozeCount = 0;
                break;
            }
            default:
                break;
        }
        final HashMap<Long, ActionType> habitResults = presenter.habitResults;
        // A step already recorded as HABIT_COMPLETE keeps that entry, so a later snooze or skip of
        // step 7 cannot downgrade it; any other entry, or none, is overwritten with this
        // completionType.
        if (!habitResults.containsKey(step.getId()) || habitResults.get(step.getId()) != ActionType.HABIT_COMPLETE) {
            habitResults.put(step.getId(), completionType);
        }
        final LordeRen lordeRen2 = this.stepOutput.get();
        final Optional<LordeRen> ofNullable = Optional.ofNullable(lordeRen2);
        // True only for COMPLETED; a null or IN_PROGRESS status gives false.
        final Boolean value = this.statusOutput.get() == LockState.COMPLETED;
        RuntimeAssert.assertInBackground();
        if (ofNullable.isPresent()) {
            CancellationToken throttler = presenter.throttler;
            
            boolean b = false;
            if (ofNullable.isPresent()) {
                // Maps each recorded step id to its habit id by fetching the UserHabit row,
                // carrying that step's recorded ActionType along.
                final HashMap<String, ActionType> hashMap = new HashMap<String, ActionType>();
                final Set<Long> keySet = habitResults.keySet();
                final Iterator<Long> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    final Long key = iterator.next();
                    final UserHabitRepository userHabitRepository = (UserHabitRepository) throttler.habitRepository;
                    final long value2 = key;
                    userHabitRepository.getClass();
                    final UserHabit withTransitory = userHabitRepository.withTransitory(
                            userHabitRepository.database.fetch(UserHabit.class, value2, UserHabit.columns));
                    hashMap.put(withTransitory.getHabitId(), habitResults.get(key));
                }
                // b ends true only if every habit id of the goal maps to HABIT_COMPLETE; a goal
                // with no habit ids leaves it true, and a single id mapped to a snooze or absent
                // from the map makes it false.
                b = true;
                for (final String next : ofNullable.get().getHabitIds()) {
                    if (!hashMap.containsKey(next) || hashMap.get(next) != ActionType.HABIT_COMPLETE) {
                        b = false;
                        break;
                    }
                }
            }
            final Boolean hasGoalProgress = b;
            final Boolean goalCompleted = value;
            // goalProgress takes the all-habits-complete flag, the COMPLETED flag and the goal's
            // title.
            final String goalName = ofNullable.get().getTitle();
            String missing = "";
            if (hasGoalProgress == null) {
                missing = " hasGoalProgress";
            }
            if (goalCompleted == null) {
                missing = missing.concat(" isGoalCompleted");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            // goalProgress is replaced only when a goal was reported; otherwise the previous one is
            // kept.
            presenter.goalProgress = new GoalProgressValue(hasGoalProgress, goalCompleted, goalName);
        }
        final LorviTroPresenter lorviTroPresenter2 = this.presenter;
        final int n = lorviTroPresenter2.currentIndex + 1;
        final LorviTroPresenter lorviTroPresenter3 = this.presenter;
        final int size = lorviTroPresenter3.habits.size();
        // The step is last when the next index reaches the list size: with three habits,
        // currentIndex 2 gives n = 3 and lastHabit true.
        final boolean lastHabit = n >= size;
        ActionType ritualResult;
        if (lastHabit) {
            int completedHabits = this.presenter.countCompletedHabits();
            // Zero completed habits is checked first, so it yields RITUAL_SKIP even when
            // completedCount is also zero; a count equal to completedCount yields RITUAL_COMPLETE,
            // and anything else, such as 2 of 3, yields the partial result.
            if (completedHabits == 0) {
                ritualResult = ActionType.RITUAL_SKIP;
            } else if (completedHabits == this.presenter.completedCount) {
                ritualResult = ActionType.RITUAL_COMPLETE;
            } else {
                ritualResult = ActionType.RITUAL_PARTIALLY_COMPLETE;
            }
            if (ritualResult == ActionType.RITUAL_COMPLETE) {
                // Only a fully completed ritual is dismissed through habitSettings.
                this.presenter.habitSettings.dismissRitual(this.presenter.user);
            }
        }  else {
            // Before the last habit, the step's own completion type is passed on unchanged.
            ritualResult = this.completionType;
        }
        // These three holders are written on every path, unlike the goal holders above.
        this.resultOutput.set(ritualResult);
        this.enabledOutput.set(lastHabit);
        final Ritual user4 = this.presenter.user;
        final Boolean b2 = this.presenter.dataSource.getPreferences().hasActiveAlarm(user4);
        this.shownOutput.set(b2);
        return null;
    }
}
