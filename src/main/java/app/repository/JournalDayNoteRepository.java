package app.repository;

import app.database.AppDatabase;
import co.sylavik.shared.Ln;
import com.yahoo.squidb.data.SquidCursor;
import journal.db.JournalDayNoteTable;
import nc0.a0_2;
import nc0.m_2;
import nc0.p_2;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class JournalDayNoteRepository {
    public final AppDatabase database;
    public JournalDayNoteRepository(AppDatabase database) {
        this.database = database;
    }

    public JournalDayNoteTable findByDay(DateTime dateTime) {
        SquidCursor<JournalDayNoteTable> cursor;
        List<JournalDayNoteTable> reminders = new ArrayList<>();

        a0_2 sort = new a0_2(JournalDayNoteTable.PROPERTIES);
        p_2 dateColumn = JournalDayNoteTable.dateColumn;
        // The window runs from the start of dateTime's day to the start of the next day. Using
        // withTimeAtStartOfDay keeps it to one calendar day even on 23- or 25-hour days.
        sort.k(m_2.b(dateColumn.j(dateTime.withTimeAtStartOfDay().getMillis()), dateColumn.o(dateTime.plusDays(1).withTimeAtStartOfDay().getMillis())));
        sort.j(dateColumn.h());
        cursor = database.K(JournalDayNoteTable.class, sort);
        try {
            while (cursor.moveToNext()) {
                final JournalDayNoteTable day = new JournalDayNoteTable();
                day.readPropertiesFromCursor(cursor);
                reminders.add(day);
            }
        } finally {
            cursor.close();
        }
        // Duplicates are only logged. The first row is returned, and null when the day has none.
        if (reminders.size() > 1) {
            Ln.e("JournalDayNoteRepository", "There are: " + reminders.size() + " notes stored for the day: " + dateTime + ". There should be only one.");
        }
        return reminders.size() > 0 ? reminders.get(0) : null;
    }
}
