/*
 * Reads and writes Ritual records through AppDatabase: single lookups by id, tag key or type,
 * lists filtered by the deleted flag and by type, in-place reload, and saving with a default
 * image. Two static helpers derive a ritual's current streak from the stored streak value and
 * ScheduleRepository's count of missed days. Each list method builds a fresh Ritual per cursor row
 * and closes the cursor in a finally block.
 */
package app.repository;

import app.database.AppDatabase;
import app.datetime.AppDateTime;
import app.datetime.DateTimes;
import text.StringUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;
import com.yahoo.squidb.data.SquidCursor;
import java.util.ArrayList;
import java.util.List;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;
import org.joda.time.DateTime;
import reflect.FeatureFlags;
import tasks.Task;

public final class RitualRepository {
    public final AppDatabase database;

    public RitualRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * @return current ritual's streak. If the ritual was missed the streak is 0.
     */
    public static int getCurrentRitualStreak(ScheduleRepository scheduleRepository, Ritual ritual) {
        return getRitualStreakAt(ritual, scheduleRepository, DateTimes.now());
    }

    /**
     * @param anyDate of the day.
     * @return ritual's streak at specified day.
     */
    public static int getRitualStreakAt(Ritual ritual, ScheduleRepository scheduleRepository, DateTime anyDate) {
        // A ritual that has never been done has streak 0, and ScheduleRepository is not consulted.
        if (ritual.getLastDone() == null) {
            return 0;
        }
        AppDateTime.create();
        // Example: a stored streak of 5 is returned when no days were missed up to the adjusted
        // day; one or more missed days give 0.
        if (scheduleRepository.countMissedDays(ritual, AppDateTime.adjustToDay(anyDate)) <= 0) {
            return ritual.get(Ritual.streakProperty);
        } else {
            return 0;
        }
    }

    /**
     * @return List of activated rituals
     */
    public ArrayList<Ritual> getRitualsMatching(ScheduleRepository scheduleRepository) {
        // Passing false keeps HIDDEN rituals, so every non-deleted ritual is checked for an active
        // alarm.
        List<Ritual> rituals = getAllRituals(false);
        ArrayList<Ritual> result = new ArrayList<>();
        for (Ritual ritual : rituals) {
            if (scheduleRepository.hasActiveAlarm(ritual)) {
                result.add(ritual);
            }
        }
        return result;
    }

    public Ritual findById(long id) {
        return database.fetch(Ritual.class, id, Ritual.columns);
    }

    public Task<Ritual> observeById(long id) {
        // The lookup is wrapped in a DeferredCall and run through Task.call rather than performed
        // on the calling thread.
        return Task.call(new DeferredCall(this, id, 0));
    }

    public Ritual findByKey(String key) {
        Criterion eqWithKey = Ritual.tagProperty.eq(key);
        return database.fetchByCriterion(Ritual.class, eqWithKey, Ritual.columns);
    }

    public Ritual findByType(RitualType ritualType) {
        // CUSTOM is rejected because there can be several custom rituals, while fetchByCriterion
        // returns a single row, the first match or null.
        FeatureFlags.checkArgument(ritualType != RitualType.CUSTOM,
                "Do not use getForType for RitualType.CUSTOM. See RitualResolver.resolveFor(...)");
        Criterion eqTypeFilter = Ritual.typeProperty.eq(ritualType);
        return database.fetchByCriterion(Ritual.class, eqTypeFilter, Ritual.columns);
    }

    public ArrayList<Ritual> findNonCustomRituals() {
        ArrayList<Ritual> result = new ArrayList<>();
        Query query = Query.select(Ritual.columns);
        // HIDDEN rituals count as non-custom and are included.
        query.where(Ritual.isDeletedProperty.eq(false).and(Ritual.typeProperty.neq(RitualType.CUSTOM)));

        SquidCursor<Ritual> cursor = database.query(Ritual.class, query);
        try {
            while (cursor.moveToNext()) {
                Ritual ritual = new Ritual();
                ritual.readPropertiesFromCursor(cursor);
                result.add(ritual);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The CUSTOM rituals that are not marked deleted. */
    public ArrayList<Ritual> findCustomRituals() {
        ArrayList<Ritual> result = new ArrayList<>();
        Query query = Query.select(Ritual.columns);
        query.where(Ritual.isDeletedProperty.eq(false).and(Ritual.typeProperty.eq(RitualType.CUSTOM)));

        SquidCursor<Ritual> cursor = database.query(Ritual.class, query);
        try {
            while (cursor.moveToNext()) {
                Ritual ritual = new Ritual();
                ritual.readPropertiesFromCursor(cursor);
                result.add(ritual);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Return list of all rituals that is not marked deleted.
     *
     * @param excludeHidden whether rituals of type {@link RitualType#HIDDEN} are left out.
     * @return a list of rituals filtered and queried based on filter flags.
     */
    public ArrayList<Ritual> getAllRituals(boolean excludeHidden) {
        ArrayList<Ritual> result = new ArrayList<>();
        Query query = Query.select(Ritual.columns);
        query.where(Ritual.isDeletedProperty.eq(false));
        if (excludeHidden)
            query.where(Ritual.typeProperty.neq(RitualType.HIDDEN));

        SquidCursor<Ritual> cursor = database.query(Ritual.class, query);
        try {
            while (cursor.moveToNext()) {
                Ritual ritual = new Ritual();
                ritual.readPropertiesFromCursor(cursor);
                result.add(ritual);
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    /**
     * Overwrites the passed ritual's fields in place from the row with the same id. If no row
     * exists, the object is left as it was.
     */
    @Deprecated
    public void refresh(Ritual ritual) {
        Query query = Query.select(Ritual.columns);
        query.where(Ritual.idProperty.eq(ritual.getId()));

        SquidCursor<Ritual> cursor = database.query(Ritual.class, query);
        try {
            if (cursor.getCount() == 0) {
                return;
            }
            cursor.moveToFirst();
            ritual.readPropertiesFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    public void save(Ritual ritual) {
        // A null or empty image is replaced with the default header value and logged as an error
        // before the record is persisted.
        if (StringUtils.isEmpty(ritual.getImage())) {
            Ln.e("RitualRepository", "Trying to save a ritual with an empty image. using default: %s", "ritualHeader://morning");
            ritual.set(Ritual.imageProperty, "ritualHeader://morning");
        }
        database.persist(ritual);
    }
}
