/*
 * Records a user's action on one habit of a ritual, keeps the habit's and the ritual's counters,
 * last dates and streaks in step, and feeds daily and monthly statistics. checkIn loads the ritual
 * list and hands off to applyCheckIn. That method stores or deletes the habit's action row,
 * updates and saves the habit, writes habit statistics, then counts the ritual's done habits to
 * choose a ritual action, stores or deletes that row and passes the action to updateRitualStats.
 * The habit row is written before countDone runs, so the count includes it. completeRitualIfDone
 * re-checks a ritual against the clock and records completion when every habit is done.
 */
package app.dailycheck;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.ReminderRepeat;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.repository.RepositoryProvider;
import app.repository.RitualSuccessStatsRepository;
import com.yahoo.squidb.sql.Delete;

public final class CheckInProcessor {
    public final NowSource clock;
    public final AppDateTime dayUtils;
    public final RepositoryProvider context;

    public CheckInProcessor(RepositoryProvider context, AppDateTime day, NowSource clock) {
        this.context = context;
        this.dayUtils = day;
        this.clock = clock;
    }

    /**
     * Looks up the rituals matching the preferences and passes them on; now and lastDone reach
     * applyCheckIn unchanged, so the back-dating rule there applies here too.
     */
    public UserAction checkIn(UserHabit habit, Ritual ritual, ActionType action, DateTime now, DateTime lastDone) {
        return applyCheckIn(habit, ritual, context.getEventRepository().getRitualsMatching(context.getPreferences()), action, now, lastDone);
    }

    /**
     * Returns the ritual-level UserAction built for this check-in; for unchecks that row is only
     * returned, not stored. The habit passed in is mutated and saved here, and the ritual is
     * mutated and saved by updateRitualStats.
     */
    public UserAction applyCheckIn(UserHabit habit, Ritual ritual, ArrayList<Ritual> allRituals, ActionType habitAction, DateTime now, DateTime lastDoneTime) {
        UserAction habitUserAction;

        // A check-in made after the midnight that ends lastDoneTime's day is dated back to
        // lastDoneTime: with lastDoneTime at 21:00, the next-day start is the following 00:00, so
        // a check-in at 08:00 the next morning is recorded at 21:00 of the earlier day. A check-in
        // at or before that midnight keeps its own time.
        if (lastDoneTime != null) {
            DateTime nextDayStart = lastDoneTime.withTimeAtStartOfDay().plusDays(1);
            now = now.isAfter(nextDayStart) ? lastDoneTime : now;
        }

        // ensureInitialized precedes the static adjustToDay call; the adjusted time is then the
        // single date used for every row, comparison and statistic below, so they all land on the
        // same day.
        AppDateTime.ensureInitialized();
        DateTime adjustedNow = AppDateTime.adjustToDay(now);
        // Every action except an uncheck appends a new UserAction row tied to both the habit and
        // its ritual; an uncheck instead deletes the habit's completion row for that day through
        // recordCompletion.
        if (habitAction != ActionType.HABIT_UNCHECK) {
            habitUserAction = new UserAction();
            habitUserAction.set(UserAction.userhabitIdField, habit.getId());
            habitUserAction.set(UserAction.ritualIdField, habit.getRitualId());
            habitUserAction.setActionType(habitAction);
            habitUserAction.setDate(adjustedNow);

            context.getTrainingCache().database.persist(habitUserAction);
        } else {
            recordCompletion(habit.getId(), habitAction, adjustedNow);
        }

        switch (habitAction) {
            case HABIT_SKIP:
                // The last-skip time only moves forward, so a back-dated skip leaves it unchanged,
                // while the skip count is bumped either way.
                if (habit.getLastSkip() == null || habit.getLastSkip().isBefore(adjustedNow)) {
                    habit.set(UserHabit.lastSkipField,
                      adjustedNow != null ? adjustedNow.getMillis() : null);
                }
                habit.set(UserHabit.nbSkipField, habit.get(UserHabit.nbSkipField) + 1);
                break;
            case HABIT_COMPLETE:
                // Streak rules: a first completion starts at 1, and a second completion on
                // lastDone's shifted day leaves it alone. A later day resets it to 1 if any day
                // was missed since, otherwise adds 1, and an earlier day recounts it from stored
                // actions. Example: streak 4, lastDone yesterday, no missed days, completing today
                // gives 5.
                if (habit.getLastDone() == null) {
                    habit.setStreak(1);
                } else if (!dayUtils.isSameShiftedDay(adjustedNow, habit.getLastDone())) {
                    if (habit.getLastDone().isBefore(adjustedNow)) {
                        if (context.getPreferences().countMissedDaysForHabit(habit, adjustedNow) > 0) {
                            habit.setStreak(1);
                        } else {
                            habit.setStreak(habit.get(UserHabit.streakField) + 1);
                        }
                    } else {
                        habit.setStreak(context.getTrainingCache().countHabitStreak(habit.getId(), habit.getLastDone(), 0));
                    }
                }

                // lastDone only moves forward, while nbDone counts every completion, including a
                // second one on the same day.
                if (habit.getLastDone() == null || habit.getLastDone().isBefore(adjustedNow)) {
                    habit.setLastDone(adjustedNow);
                }

                habit.set(UserHabit.nbDoneField, habit.get(UserHabit.nbDoneField) + 1);
                break;
            case HABIT_SNOOZE:
                if (habit.getLastSnooze() == null || habit.getLastSnooze().isBefore(adjustedNow)) {
                    habit.set(UserHabit.lastSnoozeField,
                        adjustedNow != null ? adjustedNow.getMillis() : null);
                }
                habit.set(UserHabit.nbSnoozeField, habit.get(UserHabit.nbSnoozeField) + 1);
                break;
            case HABIT_UNCHECK:
                // roll back the completion of this day to the previous completed day
                if (dayUtils.isSameShiftedDay(adjustedNow, habit.getLastDone())) {
                    DateTime lastDone = context.getTrainingCache()
                      .findFirstDifferentDate(habit.getId(), ActionType.HABIT_COMPLETE,
                        UserAction.userhabitIdField, adjustedNow);

                    if (!dayUtils.isSameShiftedDay(habit.getLastDone(), lastDone)) {
                        habit.setLastDone(lastDone);
                        habit.setStreak(Math.max(habit.get(UserHabit.streakField) - 1, 0));
                        habit.set(UserHabit.nbDoneField,
                          Math.max(habit.get(UserHabit.nbDoneField) - 1, 0));
                    }
                }
                break;
        }

        // The habit is saved only when isModified reports a field set above.
        if (habit.isModified()) {
            context.getProgressRepository().saveHabit(habit);
        }

        // Snooze and skip record a daily success rate of 0 and completion a rate of 1, while
        // uncheck reverts the daily rate with -1 and reverts the completion events. Each action
        // also logs a monthly event per habit and one keyed by Joda's day of week (1 Monday to 7
        // Sunday) with no ritual id.
        RitualSuccessStatsRepository ritualSuccessStats = context.getTrainingMapper();
        switch (habitAction) {
            case HABIT_SNOOZE:
                ritualSuccessStats.recordRate(ReminderRepeat.DAILY, habit.getId(),
                  habit.getRitual().getId(), adjustedNow,
                  "HABIT_SUCCESS", 0);
                ritualSuccessStats
                  .recordEvent(ReminderRepeat.MONTHLY, habit.getId(), habit.getRitual().getId(),
                    adjustedNow, "HABIT_SNOOZE");
                ritualSuccessStats.recordEvent(ReminderRepeat.MONTHLY, adjustedNow.getDayOfWeek(),
                  null, adjustedNow, "DAY_SNOOZE");
                break;
            case HABIT_COMPLETE:
                ritualSuccessStats.recordRate(ReminderRepeat.DAILY, habit.getId(),
                  habit.getRitual().getId(), adjustedNow,
                  "HABIT_SUCCESS", 1);
                ritualSuccessStats
                  .recordEvent(ReminderRepeat.MONTHLY, habit.getId(), habit.getRitual().getId(),
                    adjustedNow, "HABIT_DONE");
                ritualSuccessStats
                  .recordEvent(ReminderRepeat.MONTHLY, adjustedNow.getDayOfWeek(), null,
                    adjustedNow, "DAY_DONE");
                break;
            case HABIT_UNCHECK:
                ritualSuccessStats.revertRate(ReminderRepeat.DAILY, habit.getId(),
                  habit.getRitual().getId(), adjustedNow,
                  "HABIT_SUCCESS", -1);
                ritualSuccessStats.revertEvent(ReminderRepeat.MONTHLY, habit.getId(),
                  habit.getRitual().getId(), adjustedNow, "HABIT_DONE");
                ritualSuccessStats
                  .revertEvent(ReminderRepeat.MONTHLY, adjustedNow.getDayOfWeek(), null,
                    adjustedNow, "DAY_DONE");
                break;
            case HABIT_SKIP:
                ritualSuccessStats.recordRate(ReminderRepeat.DAILY, habit.getId(),
                  habit.getRitual().getId(), adjustedNow,
                  "HABIT_SUCCESS", 0);
                ritualSuccessStats
                  .recordEvent(ReminderRepeat.MONTHLY, habit.getId(), habit.getRitual().getId(),
                    adjustedNow, "HABIT_SKIP");
                ritualSuccessStats
                  .recordEvent(ReminderRepeat.MONTHLY, adjustedNow.getDayOfWeek(), null,
                    adjustedNow, "DAY_SKIP");
                break;
        }


        // The ritual action follows from how many of the day's n habits countDone reports as done.
        // For an uncheck, exactly n-1 done gives RITUAL_UNCHECK and any other count
        // RITUAL_PARTIALLY_UNCHECK. Otherwise 0 gives RITUAL_SKIP, n gives RITUAL_COMPLETE and
        // anything between gives RITUAL_PARTIALLY_COMPLETE. Example with 3 habits: 2 done after an
        // uncheck is RITUAL_UNCHECK, 1 done after a completion is partial.
        List<UserHabit> allHabits = context.getProgressRepository().filterByDate(ritual.getId(), adjustedNow);
        int nbHabitsInRitual = allHabits.size();
        int result = context.getTrainingMapper()
          .countDone(ritual, allHabits, adjustedNow);
        ActionType ritualAction;
        if (habitAction == ActionType.HABIT_UNCHECK) {
            ritualAction = result == (nbHabitsInRitual - 1) ? ActionType.RITUAL_UNCHECK : ActionType.RITUAL_PARTIALLY_UNCHECK;
        } else if (result == 0) {
            ritualAction = ActionType.RITUAL_SKIP;
        } else if (result == nbHabitsInRitual) {
            ritualAction = ActionType.RITUAL_COMPLETE;
        } else {
            ritualAction = ActionType.RITUAL_PARTIALLY_COMPLETE;
        }

        UserAction ritualUserAction = new UserAction();
        ritualUserAction.set(UserAction.ritualIdField, ritual.getId());
        ritualUserAction.setActionType(ritualAction);
        ritualUserAction.setDate(adjustedNow);
        // Unchecks do not store the new row; recordCompletion deletes the ritual's completion for
        // the day instead. Its switch matches RITUAL_UNCHECK but not RITUAL_PARTIALLY_UNCHECK, so
        // the partial case neither stores nor deletes a row.
        if (ritualAction == ActionType.RITUAL_PARTIALLY_UNCHECK || ritualAction == ActionType.RITUAL_UNCHECK) {
            recordCompletion(ritual.getId(), ritualAction, adjustedNow);
        } else {
            context.getTrainingCache().database.persist(ritualUserAction);
        }

        // updateRitualStats changes the ritual only for skip, snooze, complete, start and uncheck;
        // both partial actions leave it as it is.
        updateRitualStats(ritual, ritualAction, adjustedNow);

        // The streak is read after updateRitualStats has saved the ritual. The recorded percentage
        // is done over total, so 2 of 3 habits gives about 66.67.
        int currentRitualStreak = context.getEventRepository()
          .getCurrentRitualStreak(context.getPreferences(), ritual);
        context.getTrainingMapper().recordRitualResult(ritual, ritualAction, adjustedNow, result * 100f / nbHabitsInRitual, currentRitualStreak);

        return ritualUserAction;
    }

    /**
     * Deletes the day's completion row of a habit (HABIT_UNCHECK, id matched on the habit column)
     * or of a ritual (RITUAL_UNCHECK, id matched on the ritual column). Any other action leaves
     * userAction null and deletes nothing, as does a day with no stored completion.
     */
    public void recordCompletion(long id, ActionType action, DateTime now) {
        UserAction userAction = null;
        switch (action) {
            case HABIT_UNCHECK:
                userAction = context.getTrainingCache().findCompletionOn(id, ActionType.HABIT_COMPLETE, UserAction.userhabitIdField, now);
                break;
            case RITUAL_UNCHECK:
                userAction = context.getTrainingCache()
                  .findCompletionOn(id, ActionType.RITUAL_COMPLETE, UserAction.ritualIdField, now);
                break;
        }

        if (userAction != null) {
            // delete the recorded completion
            Delete deleteQuery = Delete.from(UserAction.table);
            // The row is matched by its own primary id, so only the one completion found is
            // removed.
            deleteQuery.where(UserAction.idField.eq(userAction.getId()));
            context.getTrainingCache().database.delete(deleteQuery);
        }
    }

    /**
     * Stores a HABIT_START row for the habit and its ritual, with the same back-dating past the
     * midnight after lastDone as applyCheckIn; it changes no habit counters, streaks or
     * statistics.
     */
    public void startHabit(UserHabit userHabit, DateTime now, DateTime lastDone) {
        if (lastDone != null) {
            DateTime nextDayStart = lastDone.withTimeAtStartOfDay().plusDays(1);
            now = now.isAfter(nextDayStart) ? lastDone : now;
        }

        AppDateTime.ensureInitialized();
        DateTime startTimeOfDay = AppDateTime.adjustToDay(now);

        UserAction userAction = new UserAction();
        userAction.set(UserAction.userhabitIdField, userHabit.getId());
        userAction.set(UserAction.ritualIdField, userHabit.getRitualId());
        userAction.setActionType(ActionType.HABIT_START);
        userAction.setDate(startTimeOfDay);
        context.getTrainingCache().database.persist(userAction);
    }

    /**
     * Takes its time from the clock, not a caller, and does nothing if the ritual is already
     * RITUAL_COMPLETE for the day. Otherwise it counts the day's habits whose state is
     * HABIT_COMPLETE, and only when there is at least one habit and all are complete does it store
     * the completion, update and save the ritual, and record a 100 percent result.
     */
    public void completeRitualIfDone(Ritual ritual) {
        AppDateTime.ensureInitialized();
        DateTime adjustedNow = AppDateTime.adjustToDay(clock.now());
        ActionType ritualState = context.getTrainingMapper()
          .getRitualState(ritual.getId(), adjustedNow);
        if (ritualState != ActionType.RITUAL_COMPLETE) {
            List<UserHabit> ritualHabits = context.getProgressRepository().filterByDate(ritual.getId(), adjustedNow);
            int successes = 0, total = 0;
            DateTime lastDone = null;
            for (UserHabit userHabit : ritualHabits) {
                ++total;
                ActionType state = context.getTrainingMapper()
                  .getHabitState(adjustedNow.toLocalDate(), userHabit.getId(), ritual.getId());
                if (state == ActionType.HABIT_COMPLETE) {
                    successes++;
                }

                if (lastDone == null || lastDone.isAfter(userHabit.getLastDone())) {
                    lastDone = userHabit.getLastDone();
                }
            }

            // The ritual completion row carries the id of the last habit in the list as well as
            // the ritual id, whereas applyCheckIn's ritual row carries only the ritual id.
            if (total > 0 && successes == total) {
                UserHabit habit = ritualHabits.get(ritualHabits.size() - 1);
                UserAction habitUserAction = new UserAction();
                habitUserAction.set(UserAction.userhabitIdField, habit.getId());
                habitUserAction.set(UserAction.ritualIdField, habit.getRitualId());
                habitUserAction.setActionType(ActionType.RITUAL_COMPLETE);
                habitUserAction.setDate(adjustedNow);
                context.getTrainingCache().database.persist(habitUserAction);
                updateRitualStats(ritual, ActionType.RITUAL_COMPLETE, adjustedNow);

                int currentRitualStreak = context.getEventRepository()
                  .getCurrentRitualStreak(context.getPreferences(), ritual);
                context.getTrainingMapper()
                  .recordRitualResult(ritual, ActionType.RITUAL_COMPLETE, adjustedNow, 100f, currentRitualStreak);
            }
        }
    }

    /**
     * A ritual's habits or reminders changed: it may now count as done today.
     */
    public void onRitualUpdated(Ritual ritual) {
        completeRitualIfDone(ritual);
    }

    /**
     * Applies a ritual action to the ritual's fields with the same rules as the habit switch in
     * applyCheckIn, then saves the ritual only when a field was set. RITUAL_PARTIALLY_COMPLETE and
     * RITUAL_PARTIALLY_UNCHECK match no case.
     */
    public void updateRitualStats(Ritual ritual, ActionType ritualAction, DateTime now) {
        switch (ritualAction) {
            case RITUAL_SKIP: {
                // The skip time is stored as epoch millis; the containsNonNullValue guard makes an
                // absent value read as null, so the first skip always sets it and later ones only
                // move it forward, while the count grows every time.
                Long lastSkip = ritual.containsNonNullValue(Ritual.lastSkipProperty)
                    ? ritual.get(Ritual.lastSkipProperty) : null;
                if (lastSkip == null || new DateTime(lastSkip).isBefore(now)) {
                    ritual.set(Ritual.lastSkipProperty, now != null ? now.getMillis() : null);
                }
                ritual.set(Ritual.nbSkipProperty, ritual.get(Ritual.nbSkipProperty) + 1);

                break;
            }
            case RITUAL_SNOOZE: {
                // Same forward-only rule as skip, applied to the snooze time and snooze count.
                Long lastSnooze = ritual.containsNonNullValue(Ritual.lastSnoozeProperty)
                    ? ritual.get(Ritual.lastSnoozeProperty) : null;
                if (lastSnooze == null || new DateTime(lastSnooze).isBefore(now)) {
                    ritual.set(Ritual.lastSnoozeProperty, now != null ? now.getMillis() : null);
                }
                ritual.set(Ritual.nbSnoozeProperty, ritual.get(Ritual.nbSnoozeProperty) + 1);

                break;
            }
            case RITUAL_COMPLETE:
                // The streak follows the habit rules, with countMissedDays and countRitualStreak
                // in place of the habit versions.
                if (ritual.getLastDone() == null) {
                    ritual.setStreak(1);
                } else if (!dayUtils.isSameShiftedDay(now, ritual.getLastDone())) {
                    if (ritual.getLastDone().isBefore(now)) {
                        if (context.getPreferences().countMissedDays(ritual, now) > 0) {
                            ritual.setStreak(1);
                        } else {
                            ritual.setStreak(ritual.get(Ritual.streakProperty) + 1);
                        }
                    } else {
                        ritual.setStreak(context.getTrainingCache()
                          .countRitualStreak(ritual.getId(), ritual.getLastDone(), 0));
                    }
                }

                if (ritual.getLastDone() == null || ritual.getLastDone().isBefore(now)) {
                    ritual.setLastDone(now);
                }

                ritual.set(Ritual.nbDoneProperty, ritual.get(Ritual.nbDoneProperty) + 1);
                break;
            case RITUAL_START: {
                // Start only moves the last-start time forward; there is no start counter to bump.
                Long lastStart = ritual.containsNonNullValue(Ritual.lastStartProperty)
                    ? ritual.get(Ritual.lastStartProperty) : null;
                if (lastStart == null || new DateTime(lastStart).isBefore(now)) {
                    ritual.set(Ritual.lastStartProperty, now != null ? now.getMillis() : null);
                }
                break;
            }
            case RITUAL_UNCHECK:
                // scenario based on ritual complete
                if (dayUtils.isSameShiftedDay(now, ritual.getLastDone())) {
                    DateTime lastDone = context.getTrainingCache().findFirstDifferentDate(ritual.getId(), ActionType.RITUAL_COMPLETE, UserAction.ritualIdField, now);

                    if (!dayUtils.isSameShiftedDay(ritual.getLastDone(), lastDone)) {
                        ritual.setLastDone(lastDone);
                        ritual.setStreak(Math.max(ritual.get(Ritual.streakProperty) - 1, 0));
                        ritual.set(Ritual.nbDoneProperty,
                          Math.max(ritual.get(Ritual.nbDoneProperty) - 1, 0));
                    }
                }
                break;
        }

        if (ritual.isModified()) {
            context.getEventRepository().save(ritual);
        }
    }
}
