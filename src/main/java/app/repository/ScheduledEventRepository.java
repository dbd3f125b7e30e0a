/*
 * Loads Note rows by id or by habit and time window, and attaches the linked habit to each note
 * found.
 */
package app.repository;

import app.database.AppDatabase;

import co.sylavik.shared.data.Note;

import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;

import org.joda.time.DateTime;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;

/**
 * Repository for {@link Note}.
 */
public final class ScheduledEventRepository {

    public final AppDatabase database;
    public final UserRepository habitLoader;

    public ScheduledEventRepository(AppDatabase database, UserRepository habitLoader) {
        this.database = database;
        this.habitLoader = habitLoader;
    }

    public final Note attachHabit(Note note) {
        // A missing note stays null, so callers of findById and findBetween get null rather than
        // an exception.
        if (note == null) {
            return null;
        }
        if (note.getHabitId() != null) {
            // The habit is stored as a transitory value under the key habit, not as a column.
            note.putTransitory("habit", habitLoader.findByUid(note.getHabitId()));
        }
        return note;
    }

    public final Note findById(long id) {
        return attachHabit(database.fetch(Note.class, id, Note.columns));
    }

    public final Note findBetween(String habitId, DateTime fromTime, DateTime toTime) {
        Query sort = Query.select(Note.columns);
        // Both bounds are inclusive: with fromTime 1000 ms and toTime 2000 ms, a note created at
        // 2000 ms matches. Only the first matching row is returned, and with no ordering, which of
        // several matches comes first is up to the database.
        sort.where(Criterion.and(
        Note.habitIdField.eq(habitId),
        new Criterion[]{Note.createdAtField.gte(fromTime.getMillis()),
                Note.createdAtField.lte(toTime.getMillis())}
        ));
        SquidCursor cursor = database.fetchFirstItem(Note.class, sort);
        return attachHabit((Note) SquidDatabase.returnFetchResult(Note.class, cursor));
    }

}
