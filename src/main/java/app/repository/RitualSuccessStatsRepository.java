package app.repository;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

import app.database.AppDatabase;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.Stat;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.CompletionState;
import co.sylavik.shared.data.enums.ReminderRepeat;
import co.sylavik.shared.data.enums.StatPeriod;
import co.sylavik.shared.data.enums.StatType;
import co.sylavik.shared.util.ImmutablePair;
import co.sylavik.shared.data.enums.ActionType;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;

/**
 * Ritual and habit success statistics: the ritual state of a day, read from the UserAction rows,
 * and the stat table's rows. A stat row is keyed by period name (statType), object id, key and
 * date; the date is the day ("yyyy-MM-dd") for DAILY rows and the first day of the month for
 * MONTHLY rows. Rate rows keep the sum of the rates in value and the number of rates in value2;
 * event rows keep a count in value.
 */
public final class RitualSuccessStatsRepository {
    public final AppDatabase db;
    public final UserHabitRepository userHabitRepository;
    public final RitualRepository ritualRepository;
    /** The stat table's date format, also usable in SQLite's DATE(). */
    public final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");

    public RitualSuccessStatsRepository(AppDatabase database, UserHabitRepository userHabitRepository) {
        this.db = database;
        this.userHabitRepository = userHabitRepository;
        this.ritualRepository = userHabitRepository.ritualRepo;
    }

    /**
     * The last ritual-level action (RITUAL_*) recorded for the ritual within day's calendar day,
     * or NONE when there is none. Habit actions of the same ritual are passed over. Actions of one
     * shifted day share its date (AppDateTime.adjustToDay), so the later recorded comes first.
     */
    public ActionType getRitualState(long ritualId, DateTime day) {
        Query query = Query.select(UserAction.columns);
        query.orderBy(UserAction.dateField.desc(), UserAction.idField.desc());
        DateTime startOfDay = day.withTimeAtStartOfDay();
        DateTime endOfDay = day.millisOfDay().withMaximumValue();
        query.where(Criterion.and(UserAction.ritualIdField.eq(ritualId),
                UserAction.dateField.between(startOfDay.getMillis(), endOfDay.getMillis())));
        SquidCursor<UserAction> cursor = db.query(UserAction.class, query);
        try {
            while (cursor.moveToNext()) {
                UserAction action = new UserAction();
                action.readPropertiesFromCursor(cursor);
                ActionType type = action.getActionType();
                if (type != null && type.name().startsWith("RITUAL_")) {
                    return type;
                }
            }
            return ActionType.NONE;
        } finally {
            cursor.close();
        }
    }

    /** The ritual's enabled alarms whose time of day has come by the given time. */
    public ArrayList<Reminder> getDueAlarms(Ritual ritual, DateTime time) {
        ArrayList<Reminder> alarms = new ArrayList<>();
        Query query = Query.select(Reminder.columns);
        query.where(Criterion.and(Reminder.ritualIdProperty.eq(ritual.getId()),
                Reminder.typeProperty.eq(AlarmType.ALARM), Reminder.isEnabledProperty.isTrue()));
        SquidCursor<Reminder> cursor = db.query(Reminder.class, query);
        try {
            int minuteOfDay = time.getMinuteOfDay();
            while (cursor.moveToNext()) {
                Reminder reminder = new Reminder();
                reminder.readPropertiesFromCursor(cursor);
                if (reminder.getHour() * 60 + reminder.getMinute() <= minuteOfDay) {
                    alarms.add(reminder);
                }
            }
            return alarms;
        } finally {
            cursor.close();
        }
    }

    /** Sets the value of a stat row, creating the row when there is none. */
    public void saveStat(StatPeriod period, long objectId, Long parentId, DateTime day, String key, long value) {
        Stat stat = findOrNewStat(period, objectId, parentId, day, key);
        stat.setValue(value);
        db.persist(stat);
    }

    /** Adds a rate (e.g. 1 for done, 0 for skipped) to a rate row and counts it. */
    public void recordRate(ReminderRepeat period, long objectId, Long parentId, DateTime time, String key, int rate) {
        addToStat(period, objectId, parentId, time, key, rate, 1);
    }

    /** Takes back one counted rate; rate is the amount added to the sum (e.g. -1 for an undone). */
    public void revertRate(ReminderRepeat period, long objectId, Long parentId, DateTime time, String key, int rate) {
        addToStat(period, objectId, parentId, time, key, rate, -1);
    }

    /** Counts one event. */
    public void recordEvent(ReminderRepeat period, long objectId, Long parentId, DateTime time, String key) {
        addToStat(period, objectId, parentId, time, key, 1, 0);
    }

    /** Takes back one counted event. */
    public void revertEvent(ReminderRepeat period, long objectId, Long parentId, DateTime time, String key) {
        addToStat(period, objectId, parentId, time, key, -1, 0);
    }

    /**
     * The habit's days from from to to (both included) that have a daily success row, in date
     * order: COMPLETE when any rate on that day was a success, else NONE.
     */
    public ArrayList<ImmutablePair<LocalDate, CompletionState>> getDailyStates(LocalDate from, LocalDate to, long habitId, long ritualId) {
        ArrayList<ImmutablePair<LocalDate, CompletionState>> states = new ArrayList<>();
        Query query = Query.select(Stat.columns).where(Criterion.and(
                Stat.statTypeProperty.eq(ReminderRepeat.DAILY.name()),
                Stat.keyProperty.eq("HABIT_SUCCESS"),
                Stat.objectIdProperty.eq(habitId),
                Stat.parentIdProperty.eq(ritualId),
                Stat.dateProperty.between(dateFormatter.print(from), dateFormatter.print(to))))
                .orderBy(Stat.dateProperty.asc());
        SquidCursor<Stat> cursor = db.query(Stat.class, query);
        try {
            while (cursor.moveToNext()) {
                Stat stat = new Stat();
                stat.readPropertiesFromCursor(cursor);
                Long value = stat.getValue();
                states.add(new ImmutablePair<>(dateFormatter.parseLocalDate(stat.getDate()),
                        value != null && value > 0 ? CompletionState.COMPLETE : CompletionState.NONE));
            }
        } finally {
            cursor.close();
        }
        return states;
    }

    /**
     * One state per day from start's day up to end's day: COMPLETE when the ritual's daily success
     * row is set or the day's last ritual action completed it, else NONE.
     */
    public List<ImmutablePair<LocalDate, CompletionState>> getCompletionStates(long ritualId, DateTime start, DateTime end) {
        List<ImmutablePair<LocalDate, CompletionState>> states = new ArrayList<>();
        for (DateTime day = start.withTimeAtStartOfDay(); !day.isAfter(end); day = day.plusDays(1)) {
            Stat stat = findStat(StatPeriod.DAILY.name(), ritualId, "RITUAL_SUCCESS", dateFormatter.print(day));
            boolean complete = (stat != null && stat.getValue() != null && stat.getValue() > 0)
                    || getRitualState(ritualId, day) == ActionType.RITUAL_COMPLETE;
            states.add(new ImmutablePair<>(day.toLocalDate(), complete ? CompletionState.COMPLETE : CompletionState.NONE));
        }
        return states;
    }

    /** How many of the habits had a successful daily rate on day. */
    public int countDone(Ritual ritual, List<UserHabit> habits, DateTime day) {
        String date = dateFormatter.print(day);
        int done = 0;
        for (UserHabit habit : habits) {
            Stat stat = findStat(ReminderRepeat.DAILY.name(), habit.getId(), "HABIT_SUCCESS", date);
            if (stat != null && stat.getValue() != null && stat.getValue() > 0) {
                done++;
            }
        }
        return done;
    }

    /** The last HABIT_* action recorded for the habit on day, or NONE. */
    public ActionType getHabitState(LocalDate day, long habitId, long ritualId) {
        DateTime start = day.toDateTimeAtStartOfDay();
        Query query = Query.select(UserAction.columns).where(Criterion.and(
                UserAction.userhabitIdField.eq(habitId), UserAction.ritualIdField.eq(ritualId),
                UserAction.dateField.gte(start.getMillis()), UserAction.dateField.lt(start.plusDays(1).getMillis())))
                .orderBy(UserAction.dateField.desc(), UserAction.idField.desc());
        SquidCursor<UserAction> cursor = db.query(UserAction.class, query);
        try {
            while (cursor.moveToNext()) {
                UserAction action = new UserAction();
                action.readPropertiesFromCursor(cursor);
                ActionType type = action.getActionType();
                if (type != null && type.name().startsWith("HABIT_")) {
                    return type;
                }
            }
            return ActionType.NONE;
        } finally {
            cursor.close();
        }
    }

    /** The time (millis) of the ritual's last RITUAL_COMPLETE action up to the end of day, or null. */
    public Long findLastSuccess(long ritualId, DateTime day) {
        Query query = Query.select(UserAction.dateField).where(Criterion.and(
                UserAction.ritualIdField.eq(ritualId),
                UserAction.actionTypeField.eq(ActionType.RITUAL_COMPLETE.name()),
                UserAction.dateField.lt(day.withTimeAtStartOfDay().plusDays(1).getMillis())))
                .orderBy(UserAction.dateField.desc()).limit(1);
        SquidCursor<UserAction> cursor = db.query(UserAction.class, query);
        try {
            return cursor.moveToNext() ? cursor.get(UserAction.dateField) : null;
        } finally {
            cursor.close();
        }
    }

    /** The share of habits done on day, in percent (0 to 100); 0 with no habits. */
    public float progressRate(Ritual ritual, List<UserHabit> habits, DateTime day) {
        return habits.isEmpty() ? 0f : countDone(ritual, habits, day) * 100f / habits.size();
    }

    /**
     * Stores a ritual's result for the day: its progress in percent (RITUAL_PROGRESS_RATE), whether
     * it was completed (RITUAL_SUCCESS) and, when streak beats it, its streak record.
     */
    public void recordRitualResult(Ritual ritual, ActionType action, DateTime day, float progress, int streak) {
        long ritualId = ritual.getId();
        saveStat(StatPeriod.DAILY, ritualId, null, day, "RITUAL_PROGRESS_RATE", Float.isNaN(progress) ? 0L : (long) progress);
        saveStat(StatPeriod.DAILY, ritualId, null, day, "RITUAL_SUCCESS", action == ActionType.RITUAL_COMPLETE ? 1L : 0L);
        Stat record = findStreakRecord(ritualId);
        if (record == null) {
            record = new Stat();
            record.set(Stat.statTypeProperty, StatType.UNIQUE.name());
            record.set(Stat.objectIdProperty, ritualId);
            record.set(Stat.keyProperty, "RITUAL_STREAK_RECORD");
        } else if (record.getValue() != null && record.getValue() >= streak) {
            return;
        }
        record.setValue((long) streak);
        db.persist(record);
    }

    /** The longest streak recorded for the ritual, 0 when none. */
    public int getStreakRecord(Ritual ritual) {
        Stat record = findStreakRecord(ritual.getId());
        return record == null || record.getValue() == null ? 0 : record.getValue().intValue();
    }

    private Stat findStreakRecord(long ritualId) {
        return db.fetchByCriterion(Stat.class, Criterion.and(Stat.statTypeProperty.eq(StatType.UNIQUE.name()),
                Stat.objectIdProperty.eq(ritualId), Stat.keyProperty.eq("RITUAL_STREAK_RECORD")), Stat.columns);
    }

    /** The golden triangle's current streak (days with all three rituals done), 0 when none is stored. */
    public int getCurrentStreak() {
        return getStat(StatType.UNIQUE, null, null, null, "GOLDEN_TRIANGLE_STREAK", 0L).getValue().intValue();
    }

    /** The golden triangle's longest streak, 0 when none is stored. */
    public int getRecordStreak() {
        return getStat(StatType.UNIQUE, null, null, null, "GOLDEN_TRIANGLE_STREAK_RECORD", 0L).getValue().intValue();
    }

    /** The ritual's stored progress in percent on each of the four days before day's date, oldest first; 0 when none. */
    public ArrayList<ImmutablePair<LocalDate, Float>> getWeightedItems(Ritual ritual, DateTime day) {
        ArrayList<ImmutablePair<LocalDate, Float>> items = new ArrayList<>();
        DateTime start = day.withTimeAtStartOfDay();
        for (int back = 4; back >= 1; back--) {
            DateTime date = start.minusDays(back);
            Long rate = getCompletionPercentage(ritual.getId(), date);
            items.add(new ImmutablePair<>(date.toLocalDate(), rate == null ? 0f : rate.floatValue()));
        }
        return items;
    }

    /** The ritual's stored progress in percent on day, or null when none is stored. */
    public Long getCompletionPercentage(long ritualId, DateTime day) {
        Stat stat = findStat(StatPeriod.DAILY.name(), ritualId, "RITUAL_PROGRESS_RATE", dateFormatter.print(day));
        return stat == null ? null : stat.getValue();
    }

    /**
     * The stat row of that type, object, parent, day and key (a null argument matches a row where it
     * is unset); when none is stored, a new unsaved row holding defaultValue.
     */
    public Stat getStat(StatType type, Long objectId, Long parentId, DateTime day, String key, long defaultValue) {
        Stat stat = db.fetchByCriterion(Stat.class, Criterion.and(Stat.statTypeProperty.eq(type.name()),
                Stat.objectIdProperty.eq(objectId), Stat.parentIdProperty.eq(parentId),
                Stat.dateProperty.eq(day == null ? null : dateFormatter.print(day)), Stat.keyProperty.eq(key)), Stat.columns);
        if (stat == null) {
            stat = new Stat();
            stat.set(Stat.statTypeProperty, type.name());
            stat.set(Stat.objectIdProperty, objectId);
            stat.set(Stat.parentIdProperty, parentId);
            stat.set(Stat.keyProperty, key);
            stat.setValue(defaultValue);
        }
        return stat;
    }

    /** The mean of the rituals' daily progress (percent) stored for the days from start to end; 0 when none. */
    public double getCompletionPercentage(DateTime start, DateTime end) {
        Query query = Query.select(Stat.columns).where(Criterion.and(
                Stat.statTypeProperty.eq(StatPeriod.DAILY.name()),
                Stat.keyProperty.eq("RITUAL_PROGRESS_RATE"),
                Stat.dateProperty.between(dateFormatter.print(start), dateFormatter.print(end))));
        SquidCursor<Stat> cursor = db.query(Stat.class, query);
        long sum = 0L;
        int count = 0;
        try {
            while (cursor.moveToNext()) {
                Stat stat = new Stat();
                stat.readPropertiesFromCursor(cursor);
                Long value = stat.getValue();
                sum += value != null ? value : 0L;
                count++;
            }
        } finally {
            cursor.close();
        }
        return count == 0 ? 0d : (double) sum / count;
    }

    /** The object's stat rows of that period dated from start to end. */
    public ArrayList<Stat> getStats(DateTime start, DateTime end, long objectId, ReminderRepeat period) {
        Query query = Query.select(Stat.columns).where(Criterion.and(
                Stat.statTypeProperty.eq(period.name()),
                Stat.objectIdProperty.eq(objectId),
                Stat.dateProperty.between(dateFormatter.print(start), dateFormatter.print(end))));
        SquidCursor<Stat> cursor = db.query(Stat.class, query);
        ArrayList<Stat> stats = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Stat stat = new Stat();
                stat.readPropertiesFromCursor(cursor);
                stats.add(stat);
            }
        } finally {
            cursor.close();
        }
        return stats;
    }

    private String statDate(Enum<?> period, DateTime time) {
        return dateFormatter.print("MONTHLY".equals(period.name()) ? time.withDayOfMonth(1) : time);
    }

    private Stat findStat(String statType, long objectId, String key, String date) {
        return db.fetchByCriterion(Stat.class, Criterion.and(Stat.statTypeProperty.eq(statType),
                Stat.objectIdProperty.eq(objectId), Stat.keyProperty.eq(key), Stat.dateProperty.eq(date)), Stat.columns);
    }

    private Stat findOrNewStat(Enum<?> period, long objectId, Long parentId, DateTime time, String key) {
        String date = statDate(period, time);
        Stat stat = findStat(period.name(), objectId, key, date);
        if (stat == null) {
            stat = new Stat();
            stat.set(Stat.dateProperty, date);
            stat.set(Stat.statTypeProperty, period.name());
            stat.set(Stat.objectIdProperty, objectId);
            stat.set(Stat.keyProperty, key);
            stat.set(Stat.parentIdProperty, parentId);
        }
        return stat;
    }

    /** Adds to value and value2, neither going below 0. A revert with no row changes nothing. */
    private void addToStat(Enum<?> period, long objectId, Long parentId, DateTime time, String key, long valueDelta, long countDelta) {
        Stat stat = findOrNewStat(period, objectId, parentId, time, key);
        if (!stat.isSaved() && valueDelta <= 0 && countDelta <= 0) {
            return;
        }
        Long value = stat.getValue();
        Long count = stat.get(Stat.value2Property);
        stat.setValue(Math.max(0L, (value != null ? value : 0L) + valueDelta));
        stat.set(Stat.value2Property, Math.max(0L, (count != null ? count : 0L) + countDelta));
        db.persist(stat);
    }
}
