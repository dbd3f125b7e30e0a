/*
 * Answers rule-engine questions about one ritual at a trigger date: habit completion, goals,
 * streaks and alarm times, plus one action that creates a repeating reminder. Each getter queries
 * the repositories, the goal finder or the time calculator when called, so nothing is cached and
 * repeated calls redo the lookups. The trigger date is the reference point throughout: completion
 * flags, streak, default time and the day-by-day completion history are all evaluated against it.
 * Instances come from create, which wraps a newly built context, or from the full constructor.
 */
package co.sylavik.shared.ruleengine.context;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualTimeCalculator;
import app.dailycheck.LordeRenFinder;

import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.util.ImmutablePair;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

import app.repository.RepositoryProvider;

import schedule.RitualTime;

import onboarding4.OnboardingStrings;

import app.datetime.DateTimeComparisons;

public class RitualContext{

    /**
     * The ritual every query is about. Only getCompletionCountInLastDays and getHabitCount check
     * it for null, and both return 0 in that case.
     */
    private Ritual ritual;
    /**
     * Reference instant for completion flags, the streak, the default time and the completion
     * history.
     */
    private DateTime triggerDate;

    private RepositoryProvider repositories;
    private LordeRenFinder lordeRenResolver;
    private RitualTimeCalculator ritualAlarmResolver;
    private OnboardingStrings defaultValuesProvider;
    private ReminderManager reminderManager;

    /**
     * Leaves every field null, so any getter that dereferences the ritual or a collaborator throws
     * NullPointerException.
     */
    public RitualContext() {
    }

    public static RitualContext create(Ritual ritual,
                                       DateTime triggerDate,
                                       RepositoryProvider repositories,
                                       LordeRenFinder lordeRenResolver,
                                       RitualTimeCalculator ritualAlarmResolver,
                                       OnboardingStrings defaultValuesProvider,
                                       ReminderManager reminderManager) {
        // The return type requires CampaignStorage to be a RitualContext; it is given a fully
        // built context to wrap.
        return new CampaignStorage(
                new RitualContext(ritual,
                        triggerDate,
                        repositories,
                        lordeRenResolver,
                        ritualAlarmResolver,
                        defaultValuesProvider,
                        reminderManager
                )
        );
    }

    private DateTime getDefaultDateTime() {
        RitualType ritualType = ritual.getType();
        RitualTime defaultValues = defaultValuesProvider.getDefaultValues(ritualType);
        int hour = defaultValues.hour;
        int minute = defaultValues.minute;
        // Uses the trigger date with the ritual type's default hour and minute, and with seconds
        // and millis set to zero.
        DateTime defaultTime = triggerDate.withHourOfDay(hour).withMinuteOfHour(minute).withSecondOfMinute(0).withMillisOfSecond(0);
        if (defaultTime == null) {
            return null;
        }
        // A default time already passed on the trigger day moves to the next day: a trigger at
        // 20:00 with a default of 08:00 gives 08:00 on the following day.
        if (defaultTime.isBefore(triggerDate)) {
            return defaultTime.plusDays(1);
        }
        return defaultTime;
    }

    private Optional<Habit> getFirstNonCompletedHabit() {
        List<UserHabit> ritualHabits = repositories.getProgressRepository().findByRitual(ritual.getId());
        final List<ImmutablePair<UserHabit, Boolean>> userHabitDones = repositories.getTrainingCache().getHabitCompletionFlags(ritualHabits, triggerDate, true);
        // Scans the flags in the order returned and takes the first pair not done. A null habit on
        // that pair yields an empty Optional instead of moving on to the next pair.
        for (ImmutablePair<UserHabit, Boolean> userHabitDone : userHabitDones) {
            if (!userHabitDone.second) {
                return Optional.ofNullable(userHabitDone.first.getHabit());
            }
        }
        return Optional.empty();
    }

    private DateTime getNextAlarm() {
        return ritualAlarmResolver.nextRitualTime(ritual, triggerDate);
    }

    private Optional<Habit> getRandomNonCompletedHabit() {
        List<UserHabit> ritualHabits = repositories.getProgressRepository().findByRitual(ritual.getId());
        final List<ImmutablePair<UserHabit, Boolean>> userHabitDones = repositories.getTrainingCache().getHabitCompletionFlags(ritualHabits, triggerDate, true);
        // Keeps not-done pairs, maps them to habits, shuffles them and takes the head, so repeated
        // calls can return different habits. A null habit at the head yields empty even if other
        // habits remain.
        List<Habit> notCompletedHabits = userHabitDones.stream().filter(RitualContext::isNotCompleted).map(RitualContext::extractHabitOf).collect(Collectors.toList());
        Collections.shuffle(notCompletedHabits);
        if (!notCompletedHabits.isEmpty()) {
            return Optional.ofNullable(notCompletedHabits.get(0));
        }
        return Optional.empty();
    }

    private Optional<LordeRen> getRitualCurrentGoal(Ritual ritual) {
        return lordeRenResolver.findLordeRenForRitual(ritual);
    }

    /**
     * Shared by getHabitLeftCount; the other habit helpers repeat the same two queries inline.
     */
    private List<ImmutablePair<UserHabit, Boolean>> getUserHabitDones() {
        List<UserHabit> ritualHabits = repositories.getProgressRepository().findByRitual(ritual.getId());
        return repositories.getTrainingCache().getHabitCompletionFlags(ritualHabits, triggerDate, true);
    }

    private static boolean isNotCompleted(ImmutablePair<UserHabit, Boolean> userHabitDone){
        return ! userHabitDone.second;
    }

    private static Habit extractHabitOf(ImmutablePair<UserHabit, Boolean> userHabitDone){
        return userHabitDone.first.getHabit();
    }

    /** Whether a (user habit, done) pair is not done, for the filters outside this class. */
    public static boolean isHabitNotDone(ImmutablePair<UserHabit, Boolean> userHabitDone) {
        return isNotCompleted(userHabitDone);
    }

    /** The habit of a (user habit, done) pair, for the mapping functions outside this class. */
    public static Habit extractHabit(ImmutablePair<UserHabit, Boolean> userHabitDone) {
        return extractHabitOf(userHabitDone);
    }

    /**
     * Counts fully completed days strictly before the trigger day, walking back count days, so the
     * trigger day itself is never checked. With a trigger date on the 10th and count 3, the 9th,
     * 8th and 7th are queried; a count of 0 or less gives 0.
     */
    public int getCompletionCountInLastDays(int count) {
        if (ritual == null) {
            return 0;
        }
        int completedDayCount = 0;
        final DateTime dayBeforeTriggerDay = triggerDate.minusDays(1);
        for (int i = 0; i < count; i++) {
            final DateTime dayAs = dayBeforeTriggerDay.minusDays(i);
            final Long dayPercentage = repositories.getTrainingMapper().getCompletionPercentage(ritual.getId(), dayAs);
            // Only exactly 100 counts as completed; a null percentage or any other value does not.
            if (dayPercentage != null && dayPercentage == 100) {
                completedDayCount++;
            }
        }
        return completedDayCount;
    }

    /**
     * Like the other goal getters, this resolves the goal afresh through the finder on each call
     * and returns null when the ritual has no current goal.
     */
    public String getCurrentGoalId() {
        Optional<LordeRen> optionalGoal = getRitualCurrentGoal(ritual);
        if (optionalGoal.isPresent()){
            return optionalGoal.get().getUid();
        }
        return null;
    }

    public String getCurrentGoalName() {
        Optional<LordeRen> optionalGoal = getRitualCurrentGoal(ritual);
        if (optionalGoal.isPresent()){
            return optionalGoal.get().getTitle();
        }
        return null;
    }

    public int getCurrentGoalProgress() {
        Optional<LordeRen> optionalGoal = getRitualCurrentGoal(ritual);
        if (optionalGoal.isPresent()){
            // Progress is the number of completed days the cache repository counts for the goal.
            return repositories.getCacheRepository().countCompletedDays(optionalGoal.get());
        }
        return 0;
    }
    /**
     * This resolves the goal three times, and the result is not clamped: a total of 10 with
     * progress 12 gives -2.
     */
    public int getCurrentGoalStepsLeft() {
        if(getRitualCurrentGoal(ritual).isPresent()){
            return getCurrentGoalTotalSteps() - getCurrentGoalProgress();
        }
        return 0;
    }

    public int getCurrentGoalTotalSteps() {
        Optional<LordeRen> optionalGoal = getRitualCurrentGoal(ritual);
        if (optionalGoal.isPresent()){
            // Total steps is the goal's value.
            return optionalGoal.get().getValue();
        }
        return 0;
    }

    public String getCurrentGoalType() {
        Optional<LordeRen> optionalGoal = getRitualCurrentGoal(ritual);
        if (optionalGoal.isPresent()){
            // The type is reported by its enum constant name.
            return optionalGoal.get().getType().name();
        }
        return null;
    }

    public String getFirstNonCompletedHabitId() {
        Optional<Habit> firstNonCompletedHabit = getFirstNonCompletedHabit();
        if (firstNonCompletedHabit.isPresent()) {
            return firstNonCompletedHabit.get().getUid();
        }
        return null;
    }

    public String getFirstNonCompletedHabitName() {
        Optional<Habit> firstNonCompletedHabit = getFirstNonCompletedHabit();
        if (firstNonCompletedHabit.isPresent()) {
            return firstNonCompletedHabit.get().getName();
        }
        return null;
    }

    /**
     * Counts the user habits linked to the ritual, whether or not they are completed.
     */
    public int getHabitCount() {
        if (ritual == null) {
            return 0;
        }
        return repositories.getProgressRepository().findByRitual(ritual.getId()).size();
    }

    /**
     * Counts pairs whose done flag is false at the trigger date: 5 habits with 2 done gives 3.
     */
    public int getHabitLeftCount() {
        int habitLeftCount = 0;
        final List<ImmutablePair<UserHabit, Boolean>> userHabitDones = getUserHabitDones();
        for (ImmutablePair<UserHabit, Boolean> userHabitDone : userHabitDones) {
            if (!userHabitDone.second) {
                habitLeftCount++;
            }
        }
        return habitLeftCount;
    }

    public Long getId() {
        return ritual.getId();
    }

    public String getName() {
        return ritual.getName();
    }

    public DateTime getNextAlarmOrDefault() {
        // The calculator's answer for this ritual and trigger date is used whenever it is
        // non-null.
        DateTime alarmDateTime = getNextAlarm();
        if (alarmDateTime == null) {
            // fall back to the default time of the ritual type
            return getDefaultDateTime();
        } else {
            return alarmDateTime;
        }
    }

    /**
     * Milestones are 3, 5 and 10, then the next multiple of 5 at or above the streak: 0 or 2 give
     * 3, 4 gives 5, 7 gives 10, 12 gives 15, and 15 stays 15.
     */
    public int getNextStreakGoal() {
        final int streak = getStreak();
        if (streak <= 3)
            return 3;
        else if (streak <= 5)
            return 5;
        else if (streak <= 10)
            return 10;
        else {
            // Streaks up to 10, including negative ones, are handled above, so the streak is above
            // 10 here.
            final int j = Math.abs(streak) % 5;
            if (j != 0)
                if (streak < 0)
                    return -(Math.abs(streak) - j);
                else
                    return streak + 5 - j;
            else
                return streak;
        }
    }

    public String getRandomNonCompletedHabitId() {
        Optional<Habit> randomNonCompletedHabit = getRandomNonCompletedHabit();
        if (randomNonCompletedHabit.isPresent()) {
            return randomNonCompletedHabit.get().getUid();
        }
        return null;
    }

    public String getRandomNonCompletedHabitName() {
        Optional<Habit> randomNonCompletedHabit = getRandomNonCompletedHabit();
        if (randomNonCompletedHabit.isPresent()) {
            return randomNonCompletedHabit.get().getName();
        }
        return null;
    }

    public int getStreak() {
        // Streak at the trigger date, as computed by the event repository together with the user
        // preferences.
        return repositories.getEventRepository().getRitualStreakAt(ritual, repositories.getPreferences(), triggerDate);
    }

    public int getStreakRecord() {
        return repositories.getTrainingMapper().getStreakRecord(ritual);
    }

    public int getStreakRecordLeft() {
        // Never negative: a record of 7 and a streak of 4 gives 3, and a streak above the record
        // gives 0.
        return Math.max(0, getStreakRecord() - getStreak());
    }

    public RitualType getType() {
        return ritual.getType();
    }

    public boolean isHasAlarm() {
        return repositories.getPreferences().hasActiveAlarm(ritual);
    }

    public boolean isHasCurrentGoal() {
        return getRitualCurrentGoal(ritual).isPresent();
    }

    public boolean isHasNewStreakRecordToday() {
        // True when the ritual was done today with a positive streak equal to the stored streak
        // record.
        return isHasNewStreakToday() && getStreak() == getStreakRecord();
    }

    public boolean isHasNewStreakToday() {
        // The last-done check uses ritual.getLastDone through DateTimeComparisons.isToday, not the
        // trigger date.
        return isHasStreak() && (DateTimeComparisons.isToday(ritual.getLastDone()));
    }

    public boolean isHasReachedStreakGoalToday() {
        if (!isHasNewStreakToday()) {
            return false;
        }
        int streak = getStreak();
        // Goal days are 3 and every multiple of 5, matching the milestones of getNextStreakGoal:
        // 3, 5, 10 and 15 qualify, while 4 and 12 do not.
        return streak == 3 || streak % 5 == 0;
    }

    public boolean isHasStreak() {
        return getStreak() > 0;
    }

    public void setAlarm(String time, String days) {
        // Passes the time and days strings to the reminder manager unchanged.
        reminderManager.createRepeatingReminder(ritual, time, days);
    }

    @Override
    public String toString() {
        return "RitualContext{" +
                "ritual=" + ritual +
                ", triggerDate=" + triggerDate +
                '}';
    }

    /**
     * Stores the collaborators as given; none of them is checked for null.
     */
    public RitualContext(Ritual ritual,
                          DateTime triggerDate,
                          RepositoryProvider repositories,
                          LordeRenFinder lordeRenFinder,
                          RitualTimeCalculator ritualAlarmResolver,
                          OnboardingStrings defaultValuesProvider,
                          ReminderManager reminderManager
    ) {
        this.ritual = ritual;
        this.repositories = repositories;
        this.lordeRenResolver = lordeRenFinder;
        this.triggerDate = triggerDate;
        this.ritualAlarmResolver = ritualAlarmResolver;
        this.defaultValuesProvider = defaultValuesProvider;
        this.reminderManager = reminderManager;
    }
}
