/*
 * Answers per-day questions from stored completion actions (UserAction rows): the earliest action
 * on a day before a given time, the first action on a given day, how many consecutive days a
 * ritual or habit was completed, and which of a set of habits were completed on a day. Each method
 * filters on action type, an owner id column and a millisecond date range. It then either reads
 * rows through a cursor that is closed in a finally block, or asks the database for a count. The
 * streak counters call themselves once per completed day, moving one day back each time and
 * carrying the running total in their streak argument.
 */
package app.repository;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import app.database.AppDatabase;
import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.util.ImmutablePair;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;

public final class CompletionRepository {
    public final AppDatabase database;
    public final UserHabitRepository ritualRepository;
    /**
     * Used only by getHabitCompletionFlags, to place a habit's creation time on a day before
     * comparing it with the requested day.
     */
    public final AppDateTime dateHelper;

    public CompletionRepository(AppDatabase database, UserHabitRepository ritualRepository, AppDateTime dateHelper) {
        this.database = database;
        this.ritualRepository = ritualRepository;
        this.dateHelper = dateHelper;
    }

    /**
     * Returns the date of the first matching action before {@code now} that is not on the same day as {@code now},
     * or null if there is none.
     */
    public final DateTime findFirstDifferentDate(long id, ActionType actionType, Property.LongProperty gidProp, DateTime now) {
        // Only the date column is selected, so each UserAction filled from a row holds just its
        // date.
        Query query = Query.select(new Property[]{UserAction.dateField});
        // Rows come in ascending order and all are strictly before now, so rows from earlier days
        // come before any row on now's own day. The first row that is not on now's day is
        // therefore the oldest matching action. Example: actions on day 1 at 10:00 and on day 3 at
        // 09:00, with now on day 3 at 12:00, return day 1 at 10:00. With only the day 3 action,
        // the result is null.
        query.orderBy(UserAction.dateField.asc());
        query.where(Criterion.and(UserAction.actionTypeField.eq(actionType), gidProp.eq(id), UserAction.dateField.lt(now.getMillis())));
        SquidCursor<UserAction> cursor = database.query(UserAction.class, query);
        try {
            while (cursor.moveToNext()) {
                UserAction userAction = new UserAction();
                userAction.readPropertiesFromCursor(cursor);
                if (!DateTimeComparisons.isSameDay(now, userAction.getDate())) {
                    return userAction.getDate();
                }
            }
            return null;
        } finally {
            // Runs on the early return inside the loop as well as on the null path.
            cursor.close();
        }
    }

    /**
     * gidProp chooses which id column is compared with id, so one method serves both rituals and
     * habits. The result is the earliest matching action within the calendar day of day (start and
     * end computed in day's zone), or null when there is none.
     */
    public final UserAction findCompletionOn(long id, ActionType actionType, Property.LongProperty gidProp, DateTime day) {
        Query query = Query.select(UserAction.columns);
        query.orderBy(UserAction.dateField.asc());
        DateTime startOfDay = day.withTimeAtStartOfDay();
        // Upper bound is the day's last millisecond (millis-of-day 86399999), with both ends included by
        // between.
        DateTime endOfDay = day.millisOfDay().withMaximumValue();
        query.where(Criterion.and(UserAction.actionTypeField.eq(actionType), gidProp.eq(id),
                UserAction.dateField.between(startOfDay.getMillis(), endOfDay.getMillis())));
        SquidCursor<UserAction> cursor = database.query(UserAction.class, query);
        try {
            // Only the first row is read; with ascending order it is the earliest action of that
            // day.
            if (cursor.moveToNext()) {
                UserAction action = new UserAction();
                action.readPropertiesFromCursor(cursor);
                return action;
            } else {
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Callers start with streak 0. Example: completions on day and on day-1 but none on day-2 give
     * (day,0), then (day-1,1), then (day-2,2), which returns 2. Each completed day adds one level
     * of recursion. If day itself has no completion, the passed streak comes back unchanged.
     */
    public final int countRitualStreak(long ritualId, DateTime day, int streak) {
        DateTime firstSecondOfDay = day.withTimeAtStartOfDay();
        // The range is half-open, from midnight up to but not including the next midnight, so the
        // whole day is covered whatever its length.
        DateTime firstSecondAfterDay = day.plusDays(1).withTimeAtStartOfDay();

        Criterion streakExtends = Criterion.and(
                UserAction.actionTypeField.eq(ActionType.RITUAL_COMPLETE),
                UserAction.ritualIdField.eq(ritualId),
                UserAction.dateField.gte(firstSecondOfDay.getMillis()),
                UserAction.dateField.lt(firstSecondAfterDay.getMillis()));

        int actions = database.count(UserAction.class, streakExtends);
        if (actions >= 1) {
            return countRitualStreak(ritualId, day.minusDays(1), streak + 1);
        } else {
            return streak;
        }
    }

    /**
     * Runs one query for all habits instead of one per habit. The result keeps the order of habits
     * and pairs each included habit with whether it had a HABIT_COMPLETE action on day.
     */
    public final ArrayList<ImmutablePair<UserHabit, Boolean>> getHabitCompletionFlags(List<UserHabit> habits, DateTime day, boolean hideFutureActions) {
        List<Long> habitIds = new ArrayList<>();
        for (UserHabit userHabit : habits) {
            habitIds.add(userHabit.getId());
        }

        Query query = Query.select(UserAction.columns);
        query.orderBy(Order.desc(UserAction.dateField));
        DateTime firstSecondOfDay = day.withTimeAtStartOfDay();
        DateTime firstSecondAfterDay = day.plusDays(1).withTimeAtStartOfDay();
        query.where(Criterion.and(UserAction.actionTypeField.eq(ActionType.HABIT_COMPLETE),
                UserAction.userhabitIdField.in(habitIds),
                UserAction.dateField.gte(firstSecondOfDay.getMillis()),
                UserAction.dateField.lt(firstSecondAfterDay.getMillis())));

        SquidCursor<UserAction> cursor = database.query(UserAction.class, query);
        List<UserAction> actions = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                UserAction userAction = new UserAction();
                userAction.readPropertiesFromCursor(cursor);
                actions.add(userAction);
            }
        } finally {
            cursor.close();
        }

        // Despite its name, this collects the distinct habit ids that have at least one completion
        // that day. The loop below only tests membership, so the descending order of the query
        // does not change the result.
        final List<Long> actionIds = new ArrayList<>();
        for (UserAction userAction : actions) {
            Long id = userAction.get(UserAction.userhabitIdField);
            if (!actionIds.contains(id)) {
                actionIds.add(id);
            }
        }

        final ArrayList<ImmutablePair<UserHabit, Boolean>> result = new ArrayList<>();

        for (UserHabit userHabit : habits) {
            DateTime createdOnDate = userHabit.getCreatedAt();
            // The creation time is passed through dateHelper.startOfDay and then cut to midnight,
            // and that value is compared with day.
            DateTime creationDate = dateHelper.startOfDay(createdOnDate).withTimeAtStartOfDay();

            // Example: for a habit created the day before day, the flag is true if one of its
            // completions was found. A habit created after day is left out when hideFutureActions
            // is true, and otherwise added with false.
            if (creationDate.isBefore(day) || dateHelper.isSameShiftedDay(creationDate, day)) {
                result.add(new ImmutablePair<>(userHabit, actionIds.contains(userHabit.getId())));
            } else if (!hideFutureActions) {
                // The habit was created after the given day
                result.add(new ImmutablePair<>(userHabit, false));
            }
        }

        return result;
    }

    /**
     * Same recursion as countRitualStreak, but counts HABIT_COMPLETE actions matched on the user
     * habit id column.
     */
    public final int countHabitStreak(long userhabitId, DateTime day, int streak) {
        Criterion streakExtends = Criterion.and(
                UserAction.actionTypeField.eq(ActionType.HABIT_COMPLETE),
                UserAction.userhabitIdField.eq(userhabitId),
                UserAction.dateField.gte(day.withTimeAtStartOfDay().getMillis()),
                UserAction.dateField.lt(day.plusDays(1).withTimeAtStartOfDay().getMillis()));

        int actions = database.count(UserAction.class, streakExtends);
        if (actions >= 1) {
            return countHabitStreak(userhabitId, day.minusDays(1), streak + 1);
        } else {
            return streak;
        }
    }
}
