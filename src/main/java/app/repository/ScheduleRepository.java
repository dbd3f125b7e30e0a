/*
 * Reads reminders from the app database by ritual, skill level or reminder type, and hydrates them
 * by attaching the linked reminder, user habit, ritual and skill level as transitory values. List
 * methods go through readList, which hydrates every row. Single-result lookups read raw rows with
 * readAll, sort them by time of day and hydrate only the one returned. Missed-day counting walks
 * the days between the last completion and a given date and asks isRepeatingOn, one count query
 * per day, whether an enabled alarm of the ritual repeats on that day.
 */
package app.repository;

import app.database.AppDatabase;
import app.datetime.DateTimeComparisons;
import com.yahoo.squidb.sql.Function;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.ReminderDays;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.AlarmType;

import com.yahoo.squidb.data.SquidCursor;

import java.util.ArrayList;
import java.util.Collections;

import org.joda.time.DateTime;

public final class ScheduleRepository {
    public final AppDatabase database;
    public final UserHabitRepository habitRepository;
    public final RitualRepository ritualRepository;
    public final SkillLevelRepository skillLevelRepository;

    public ScheduleRepository(AppDatabase appDatabase, UserHabitRepository userHabitRepository, RitualRepository ritualRepository, SkillLevelRepository skillLevelRepository) {
        this.database = appDatabase;
        this.habitRepository = userHabitRepository;
        this.ritualRepository = ritualRepository;
        this.skillLevelRepository = skillLevelRepository;
    }

    /**
     * Closes the cursor in finally, so the caller hands over ownership even if reading or
     * hydration throws; each row can cost up to four extra lookups in hydrate.
     */
    public ArrayList readList(SquidCursor cursor) {
        ArrayList reminders = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Reminder reminder = new Reminder();
                reminder.readPropertiesFromCursor(cursor);
                reminders.add(hydrate(reminder));
            }
            return reminders;
        } finally {
            cursor.close();
        }
    }

    /**
     * Works like readList but without hydration, so callers can sort cheaply and hydrate only the
     * row they keep.
     */
    public static ArrayList readAll(SquidCursor cursor) {
        ArrayList reminders = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Reminder reminder = new Reminder();
                reminder.readPropertiesFromCursor(cursor);
                reminders.add(reminder);
            }
            return reminders;
        } finally {
            cursor.close();
        }
    }

    /**
     * A null reminder passes through as null. Each link id that is set adds one transitory entry,
     * and the reminder link is loaded through findById, so the linked reminder is hydrated in
     * turn.
     */
    public Reminder hydrate(Reminder reminder) {
        if (reminder == null) {
            return null;
        }
        if (reminder.get(Reminder.reminderIdProperty) != null) {
            reminder.putTransitory("reminder", findById(reminder.get(Reminder.reminderIdProperty).longValue()));
        }
        if (reminder.get(Reminder.userhabitIdProperty) != null) {
            // The user habit is fetched by row id from the habit repository's database and passed
            // through withTransitory before it is attached.
            reminder.putTransitory("userhabit", this.habitRepository.withTransitory(this.habitRepository.database.fetch(UserHabit.class, reminder.get(Reminder.userhabitIdProperty).longValue(), UserHabit.columns)));
        }
        if (reminder.getRitualId() != null) {
            reminder.putTransitory("ritual", this.ritualRepository.findById(reminder.getRitualId().longValue()));
        }
        if (reminder.get(Reminder.skillLevelIdProperty) != null) {
            // Unlike the other links, the skill level is looked up by uid rather than by row id.
            reminder.putTransitory("skillLevel", this.skillLevelRepository.findByUid(reminder.get(Reminder.skillLevelIdProperty)));
        }
        return reminder;
    }

    public ArrayList listForOwner(Ritual ritual) {
        Query query = Query.select(Reminder.columns);
        query.where(Reminder.ritualIdProperty.eq(ritual.getId()));
        return readList(this.database.query(Reminder.class, query));
    }

    public Reminder findById(long id) {
        // When fetch finds no row and yields null, hydrate returns null.
        return hydrate((Reminder) this.database.fetch(Reminder.class, id, Reminder.columns));
    }

    /*
     * Enabled alarms of the ritual repeating on the day of the given date are sorted,
     * and the first one is returned.
     */
    public Reminder findNextRepeatingAlarm(Ritual currentRitual, DateTime occurrenceDate) {
        // The repeats bit mask is ANDed in SQL with the weekday mask of the date, and a non-zero
        // result means that day's bit is set; for example, a reminder repeating on two days
        // matches either of them and no other.
        Object[] values = {Reminder.repeatsProperty, ReminderDays.maskFor(occurrenceDate.getDayOfWeek())};
        Function valueList = Function.bitwiseAnd(values);
        Property.IntegerProperty repeatsOn = Property.IntegerProperty.fromFunction(valueList, "repeatsOn");
        Query query = Query.select(Reminder.columns);
        query.where(
                Criterion.and(
                        Reminder.isEnabledProperty.eq(true),
                        Reminder.ritualIdProperty.eq(currentRitual.getId()),
                        Reminder.typeProperty.eq(AlarmType.ALARM),
                        repeatsOn.gt(0)
                )
        );
        SquidCursor cursor = database.query(Reminder.class, query);
        ArrayList<Reminder> reminders = readAll(cursor);
        if (reminders.size() > 0) {
            // After sorting by time of day, the first alarm is returned; the method returns null
            // when no enabled repeating alarm matches.
            Collections.sort(reminders, new ScheduleOrderComparatorSecond());
            return hydrate(reminders.get(0));
        }
        return null;
    }

    public boolean isRepeatingOn(Ritual current, DateTime date) {
        // repeatsOn > 0 when the reminder repeats on the day of the given date
        Object[] values = {Reminder.repeatsProperty, ReminderDays.maskFor(date.getDayOfWeek())};
        Criterion comparison = Property.IntegerProperty.fromFunction(Function.bitwiseAnd(values), "repeatsOn").gt(0);

        Criterion criterion = Criterion.and(
                Reminder.isEnabledProperty.eq(true),
                Reminder.ritualIdProperty.eq(current.getId()),
                Reminder.typeProperty.eq(AlarmType.ALARM),
                comparison
        );

        return database.count(Reminder.class, criterion) >= 1;
    }

    /**
     * Disabled alarms do not count.
     */
    public boolean hasActiveAlarm(Ritual current) {
        return database.count(Reminder.class, Criterion.and(
                Reminder.isEnabledProperty.eq(true),
                Reminder.ritualIdProperty.eq(current.getId()),
                Reminder.typeProperty.eq(AlarmType.ALARM)
        )) >= 1;
    }

    /**
     * Includes disabled alarms, unlike listActiveAlarms.
     */
    public ArrayList listAlarms(Ritual current) {
        Query query = Query.select(Reminder.columns);
        query.where(
                Criterion.and(
                        Reminder.ritualIdProperty.eq(current.getId()),
                        Reminder.typeProperty.eq(AlarmType.ALARM)
                )
        );
        return readList(database.query(Reminder.class, query));
    }

    public ArrayList listSnoozeHabits(Ritual current) {
        Query query = Query.select(Reminder.columns);
        query.where(
                Criterion.and(
                        Reminder.ritualIdProperty.eq(current.getId()),
                        Reminder.typeProperty.eq(AlarmType.USERHABIT_SNOOZE)
                )
        );
        return readList(database.query(Reminder.class, query));
    }

    public ArrayList listActiveAlarms(Ritual current) {
        Query query = Query.select(Reminder.columns);
        query.where(
                Criterion.and(
                        Reminder.ritualIdProperty.eq(current.getId()),
                        Reminder.typeProperty.eq(AlarmType.ALARM),
                        Reminder.isEnabledProperty.eq(true)
                )
        );
        return readList(database.query(Reminder.class, query));
    }

    public Reminder findLatestAlarm(Ritual current) {
        Query query = Query.select(Reminder.columns);
        query.where(
                Criterion.and(
                        Reminder.ritualIdProperty.eq(current.getId()),
                        Reminder.typeProperty.eq(AlarmType.ALARM)
                )
        );
        ArrayList<Reminder> reminders = readAll(database.query(Reminder.class, query));

        if (reminders.size() > 0) {
            // Among all alarms of the ritual, disabled ones included, picks the first under the
            // same compareTimeOfDay order used by findNextRepeatingAlarm; returns null when there
            // are none.
            Collections.sort(reminders, new ScheduleOrderComparatorFirst());
            return hydrate(reminders.get(0));
        }

        return null;
    }

    public int countMissedDays(Ritual ritual, DateTime fromDate) {
        int missedDays = 0;

        // Nothing is counted when the ritual was done on the day of fromDate or after fromDate, or
        // when it has no enabled alarm.
        boolean ritualAlreadyDoneToday = DateTimeComparisons.isSameDay(fromDate, ritual.getLastDone());
        boolean ritualAlreadyDoneToday2 = fromDate.isBefore(ritual.getLastDone());

        if (!ritualAlreadyDoneToday && !ritualAlreadyDoneToday2 && hasActiveAlarm(ritual)) {
            // The loop checks every day strictly between lastDone and fromDate. With lastDone
            // Monday 10:00 and fromDate Thursday 08:00, start and stop are both Tuesday 00:00; the
            // iterator begins at Monday, advances before each check, and so tests Tuesday and
            // Wednesday.
            DateTime start = ritual.getLastDone().withTimeAtStartOfDay().plusDays(1);
            DateTime stop = fromDate.minusDays(1).withTimeAtStartOfDay().minusDays(1);

            DateTime iterator = start.minusDays(1);
            while (!iterator.isAfter(stop)) {
                iterator = iterator.plusDays(1);
                // Each checked day costs one count query, and only days that the ritual's enabled
                // alarms repeat on are counted as missed.
                if (isRepeatingOn(ritual, iterator)) {
                    missedDays++;
                }
            }
        }

        return missedDays;
    }

    /**
     * Walks the days the same way as countMissedDays, but from the habit's own lastDone, while the
     * alarm checks use the habit's ritual.
     */
    public int countMissedDaysForHabit(UserHabit habit, DateTime fromDate) {
        int missedDays = 0;

        boolean habitAlreadyDoneToday = DateTimeComparisons.isSameDay(fromDate, habit.getLastDone());
        boolean habitAlreadyDoneToday2 = fromDate.isBefore(habit.getLastDone());
        if (!habitAlreadyDoneToday && !habitAlreadyDoneToday2 && hasActiveAlarm(habit.getRitual())) {
            DateTime start = habit.getLastDone().withTimeAtStartOfDay().plusDays(1);
            DateTime stop = fromDate.minusDays(1).withTimeAtStartOfDay().minusDays(1);

            DateTime iterator = start.minusDays(1);
            while (!iterator.isAfter(stop)) {
                iterator = iterator.plusDays(1);
                if (isRepeatingOn(habit.getRitual(), iterator)) {
                    missedDays++;
                }
            }
        }

        return missedDays;
    }

    public Reminder findNotificationAlarm(SkillLevel skillLevel) {
        Criterion criterion = Criterion.and(
                Reminder.skillLevelIdProperty.eq(skillLevel.getUid()),
                Reminder.typeProperty.eq(AlarmType.NOTIFICATION)
        );

        // Returns a single reminder, or null through hydrate when none matches.
        return hydrate(database.fetchByCriterion(Reminder.class, criterion, Reminder.columns));
    }

    public Reminder findRandomDailyAlarm() {
        Query query = Query.select(Reminder.columns);
        // The query has no ORDER BY, so when several RANDOM_DAILY reminders exist, the database
        // decides which comes first; only that one is hydrated.
        query.where(
                Reminder.typeProperty.eq(AlarmType.RANDOM_DAILY)
        );
        SquidCursor cursor = database.query(Reminder.class, query);

        ArrayList<Reminder> reminders = readAll(cursor);

        if (!reminders.isEmpty()) {
            return hydrate(reminders.get(0));
        }
        return null;
    }
}
