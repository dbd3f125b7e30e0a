/*
 * Reads and writes UserHabit rows through the database and attaches each row's Habit and Ritual.
 * Most queries exclude soft-deleted rows and go through readHabits, which keeps one row per
 * habitId:ritualId pair, logs the repeats, closes the cursor and enriches rows via withTransitory.
 * findByRitual and searchByName also pass their rows, with the start of the clock's current day,
 * to the schedule filter. countHabits, filterByDate, nextPosition and findSortedActive are all
 * built on findByRitual.
 */
package app.repository;

import app.callbacks.CircleComparator;
import app.database.AppDatabase;
import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.datetime.NowSource;
import habit.HabitDataSource;
import app.ui.lambdas.ConfigValueExtractor;
import app.ui.lambdas.ValueExtractor;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.util.RuntimeAssert;
import com.yahoo.squidb.data.SquidCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;

public final class UserHabitRepository {

    /**
     * Sort order used by findSortedActive, keyed on the value ValueExtractor(5) returns.
     */
    public final Comparator<UserHabit> orderComparator = Comparator.comparing(new ValueExtractor(5));
    public final AppDatabase database;
    public final UserRepository habitRepo;
    public final RitualRepository ritualRepo;
    public final HabitDataSource scheduleFilter;
    public final NowSource clock;
    public final AppDateTime dayHelper;

    public UserHabitRepository(AppDatabase database,
                               UserRepository habitRepo,
                               RitualRepository ritualRepo,
                               NowSource clock,
                               HabitDataSource scheduleFilter,
                               AppDateTime dayHelper) {
        this.database = database;
        this.habitRepo = habitRepo;
        this.ritualRepo = ritualRepo;
        this.scheduleFilter = scheduleFilter;
        this.clock = clock;
        this.dayHelper = dayHelper;
    }

    /**
     * Counts the rows left after the schedule filter, not every row of the ritual.
     */
    public final int countHabits(long ritualId) {
        return findByRitual(ritualId).size();
    }

    /**
     * rowId is matched against the ritual id column. The result is true when at least one
     * non-deleted row links this habit to that ritual.
     */
    public final boolean existsHabit(long rowId, String habitId) {
        Criterion selection = Criterion.and(
                UserHabit.habitIdField.eq(habitId),
                UserHabit.isDeletedField.eq(false),
                UserHabit.ritualIdField.eq(rowId));
        return database.count(UserHabit.class, selection) >= 1;
    }

    /**
     * A null input returns null. A null habit id or ritual id skips that lookup, and each lookup
     * is a separate repository call per row.
     */
    public final UserHabit withTransitory(UserHabit userHabit) {
        if (userHabit == null) {
            return null;
        }

        if (userHabit.getHabitId() != null) {
            String habitId = userHabit.getHabitId();
            Habit habit = habitRepo.findByUid(habitId);
            userHabit.putTransitory("habit", habit);
        }

        if (userHabit.getRitualId() != null) {
            long ritualId = userHabit.getRitualId();
            Ritual ritual = ritualRepo.findById(ritualId);
            userHabit.putTransitory("ritual", ritual);
        }

        return userHabit;
    }

    public final List filterDueToday(ArrayList<UserHabit> result) {
        DateTime now = clock.now();
        dayHelper.getClass();
        // The day boundary comes from the injected clock rather than from the system time
        // directly.
        DateTime start = AppDateTime.startOfDay(now).withTimeAtStartOfDay();

        return scheduleFilter.filter(result, start);
    }

    /**
     * Unlike queryByRitual, this does not exclude soft-deleted rows and applies no schedule
     * filter; rows come back in position order.
     */
    public final ArrayList findHabitsByRitual(long rowId) {
        Query sort = Query.select(UserHabit.columns);
        sort.orderBy(new Order[]{Order.asc(UserHabit.positionField)});
        sort.where(UserHabit.ritualIdField.eq(rowId));
        SquidCursor<UserHabit> query = database.query(UserHabit.class, sort);
        return readHabits(query);
    }

    public final List filterByDate(long ritualId, DateTime date) {
        // Applies TimelineFilterPredicate of kind 0 with the given date to rows that have already
        // passed the schedule filter.
        return (List) findByRitual(ritualId).stream().filter(new TimelineFilterPredicate(0, this, date)).collect(Collectors.toList());
    }

    /**
     * Maps each habit through ConfigValueExtractor(8), takes the maximum with CircleComparator(5)
     * and adds 1. An empty ritual gives 1, and a maximum of 4 gives 5.
     */
    public final int nextPosition(Ritual ritual) {
        return ((Integer) findByRitual(ritual.getId()).stream()
                .map(new ConfigValueExtractor(8))
                .max(new CircleComparator(5))
                .orElse(0)).intValue() + 1;
    }

    public final ArrayList findSortedActive(Ritual ritual) {
        List<UserHabit> habits = findByRitual(ritual.getId());

        ArrayList<UserHabit> activeUserHabit = new ArrayList<>(habits.size());
        for (UserHabit habit : habits) {
            // Keeps rows that are not deleted and whose last snooze compares greater than both the
            // last skip and the last done time.
            if (!habit.get(UserHabit.isDeletedField) && DateTimeComparisons.compare(habit.getLastSnooze(), habit.getLastSkip()) > 0
                    && DateTimeComparisons.compare(habit.getLastSnooze(), habit.getLastDone()) > 0) {
                activeUserHabit.add(habit);
            }
        }
        Collections.sort(activeUserHabit, orderComparator);

        return activeUserHabit;
    }

    public final List<UserHabit> searchByName(String query) {
        Query sort = Query.select(UserHabit.columns);

        Order createdAtAsc = Order.asc(UserHabit.createdAtField);
        sort.orderBy(new Order[]{createdAtAsc});

        // Only pick habits that are not soft deleted
        Criterion is_not_deleted = UserHabit.isDeletedField.eq(false);
        // The query string is matched for exact equality against the habit id column, not against
        // a name and not as a partial match.
        Criterion searchByHabitId = UserHabit.habitIdField.eq(query);
        Criterion criteria = is_not_deleted.and(searchByHabitId);
        sort.where(criteria);

        SquidCursor<UserHabit> query2 = database.query(UserHabit.class, sort);
        // The result is ordered by creation time and then passed through the schedule filter.
        return filterDueToday(readHabits(query2));
    }

    public final List<UserHabit> findByRitual(long ritualId) {
        SquidCursor<UserHabit> query = queryByRitual(ritualId);
        return filterDueToday(readHabits(query));
    }

    /**
     * Ids of the user habits (not soft deleted) made from the given habit.
     */
    public final List<Long> getHabitIds(String habitId) {
        // Only the id column is selected, and the cursor is read directly, so there is no
        // deduplication and no habit or ritual lookup.
        Query query = Query.select(UserHabit.idField)
                .where(UserHabit.habitIdField.eq(habitId).and(UserHabit.isDeletedField.eq(false)));
        SquidCursor<UserHabit> cursor = database.query(UserHabit.class, query);
        List<Long> ids = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.get(UserHabit.idField));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    /**
     * The user habits (not soft deleted) made from the given habit.
     */
    public final List<UserHabit> findByHabitId(String habitId) {
        Query query = Query.select(UserHabit.columns)
                .where(UserHabit.habitIdField.eq(habitId).and(UserHabit.isDeletedField.eq(false)));
        // Going through readHabits drops repeated pairs and attaches habit and ritual, but no
        // schedule filter is applied.
        return readHabits(database.query(UserHabit.class, query));
    }

    /**
     * Returns an open cursor that the caller must close; readHabits does this.
     */
    public final SquidCursor<UserHabit> queryByRitual(long ritualId) {
        Query sort = Query.select(UserHabit.columns);

        // Order by cell position
        Order cellPositionAsc = Order.asc(UserHabit.positionField);
        sort.orderBy(new Order[]{cellPositionAsc});

        // Only pick habits that are not soft deleted
        Criterion is_not_deleted = UserHabit.isDeletedField.eq(false);
        Criterion filterByRitual = UserHabit.ritualIdField.eq(ritualId);
        Criterion criteria = is_not_deleted.and(filterByRitual);
        sort.where(criteria);

        return database.query(UserHabit.class, sort);
    }

    public final boolean saveHabit(UserHabit userHabit) {
        // Only a new row (row id 0) is checked for an existing link, so updates skip the check.
        // getRitualId is unboxed, so a null ritual id throws here.
        if (userHabit.getRowId() == 0L && existsHabit(userHabit.getRitualId().longValue(), userHabit.getHabitId())) {
            RuntimeAssert.crashInDebug("Trying to store duplicated habit id: %s name: %s to ritual id: %s name:%s",
                    userHabit.getHabitId(), userHabit.getHabit().getName(),
                    userHabit.getRitualId(), userHabit.getRitual().getName());
            // On a duplicate the row is not persisted, and false is returned instead.
            return false;
        }
        return database.persist(userHabit);
    }

    public final ArrayList<UserHabit> readHabits(SquidCursor<UserHabit> query) {
        ArrayList<UserHabit> userHabits = new ArrayList<>();

        Set<String> seenUserHabits = new HashSet<>(); // Set of habitId:ritualId
        Set<String> duplicateUserHabits = new HashSet<>();

        try {
            while (query.moveToNext()) {
                UserHabit userHabit = new UserHabit();
                userHabit.readPropertiesFromCursor(query);
                // The key joins habit id and ritual id, e.g. "h1:7". A null habit id gives
                // "null:7".
                String id = userHabit.getHabitId() + ":" + userHabit.getRitualId();
                // The first row seen for a pair wins, so under queryByRitual's ordering the lowest
                // position is kept.
                if (seenUserHabits.contains(id)) {
                    duplicateUserHabits.add(id);
                } else {
                    seenUserHabits.add(id);
                    userHabits.add(withTransitory(userHabit));
                }
            }

            if (!duplicateUserHabits.isEmpty()) {
                // Logged once per read with the set of all repeated keys, not once per row.
                Ln.e("UserHabitRepository", "Found duplicated user habits: %s", duplicateUserHabits);
            }
        } finally {
            // The cursor is closed even if reading or enrichment throws.
            query.close();
        }

        return userHabits;
    }
}
