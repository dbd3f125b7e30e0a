/*
 * Looks up the journal note stored for one calendar day in the shared AppDatabase. findByDay
 * selects every note whose date falls in that day, newest first, and reads them all. It logs an
 * error when there is more than one and returns the first, or null.
 */
package app.repository;

import app.database.AppDatabase;
import co.sylavik.shared.Ln;
import com.yahoo.squidb.data.SquidCursor;
import journal.db.JournalDayNoteTable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Query;

public final class JournalDayNoteRepository {
    public final AppDatabase database;
    public JournalDayNoteRepository(AppDatabase database) {
        this.database = database;
    }

    public JournalDayNoteTable findByDay(DateTime dateTime) {
        SquidCursor<JournalDayNoteTable> cursor;
        List<JournalDayNoteTable> reminders = new ArrayList<>();

        Query sort = Query.select(JournalDayNoteTable.columns);
        Field dateColumn = JournalDayNoteTable.dateColumn;
        // The window runs from the start of the day up to, but not including, the start of the
        // next day. A note at midnight belongs to that day, and one at the next midnight does not.
        // Both bounds use the DateTime's own zone.
        sort.where(Criterion.and(dateColumn.gte(dateTime.withTimeAtStartOfDay().getMillis()), dateColumn.lt(dateTime.plusDays(1).withTimeAtStartOfDay().getMillis())));
        sort.orderBy(dateColumn.desc());
        cursor = database.query(JournalDayNoteTable.class, sort);
        try {
            while (cursor.moveToNext()) {
                final JournalDayNoteTable day = new JournalDayNoteTable();
                day.readPropertiesFromCursor(cursor);
                reminders.add(day);
            }
        } finally {
            cursor.close();
        }
        if (reminders.size() > 1) {
            Ln.e("JournalDayNoteRepository", "There are: " + reminders.size() + " notes stored for the day: " + dateTime + ". There should be only one.");
        }
        // When there are duplicates, the note with the latest date wins because of the descending
        // order.
        return reminders.size() > 0 ? reminders.get(0) : null;
    }
}
