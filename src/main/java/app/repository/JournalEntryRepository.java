/*
 * Reads journal entries from the app database and turns stored rows into journal entry models.
 * findById fetches one row by id, and findByDate fetches every row dated within the calendar day
 * of the given DateTime, earliest first. Both hand each row to toEntry, which rebuilds the date
 * from stored milliseconds and parses the JSON answers into a map. notifyTimeChanged passes a time
 * to each registered DayChangeListener while holding the lock of the listener list.
 */
package app.repository;

import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.JsonConverter;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.database.AppDatabase;
import journal.db.JournalEntryTable;
import journal.JournalEntry;
import journal.JournalEntryModel;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;
import app.callbacks.Strings;

import org.joda.time.DateTime;
import com.yahoo.squidb.data.SquidCursor;

/**
 * Repository for Journal entries
 */
public final class JournalEntryRepository {
    public final AppDatabase database;
    public final JsonConverter jsonParser;
    /**
     * Starts empty; notifyTimeChanged iterates it while synchronized on the list itself.
     */
    public final ArrayList<DayChangeListener> listeners;

    public JournalEntryRepository(AppDatabase database, JsonConverter jsonParser) {
        this.database = database;
        this.jsonParser = jsonParser;
        this.listeners = new ArrayList<>();
    }

    /**
     * Throws IllegalArgumentException instead of returning null when no row has this id.
     */
    public final JournalEntryModel findById(String entryId) {
        JournalEntryTable entity = database.fetchByCriterion(JournalEntryTable.class, JournalEntryTable.idColumn.eq(entryId), JournalEntryTable.columns);

        if (entity == null) {
            throw new IllegalArgumentException(Strings.concat("No JournalEntryDB with id=", entryId));
        }

        return toEntry(entity);
    }

    public final List<JournalEntry> findByDate(DateTime date) {
        final Query sort = Query.select(JournalEntryTable.columns);
        // Entries from the start of the given day up to the start of the next day
        sort.where(Criterion.and(JournalEntryTable.dateColumn.gte(date.withTimeAtStartOfDay().getMillis()),
                JournalEntryTable.dateColumn.lt(date.plusDays(1).withTimeAtStartOfDay().getMillis())));
        sort.orderBy(new Order[]{JournalEntryTable.dateColumn.asc()});
        // The cursor is closed in the finally block even if reading a row throws.
        final SquidCursor cursor = this.database.query(JournalEntryTable.class, sort);
        final ArrayList<JournalEntryTable> entities = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Each row is read into its own table object, so every element of the list holds a
                // distinct row.
                final JournalEntryTable journalEntryTable = new JournalEntryTable();
                journalEntryTable.readPropertiesFromCursor(cursor);
                entities.add(journalEntryTable);
            }
        } finally {
            cursor.close();
        }

        // Rows are converted only after the cursor is closed; the raw cast exposes toEntry's
        // JournalEntryModel results as List<JournalEntry>.
        return (List) entities.stream()
                .map(this::toEntry)
                .collect(Collectors.toList());
    }

    public final JournalEntryModel toEntry(JournalEntryTable entity) {
        DateTime date = null;
        // A null or missing date column leaves date null in the built entry.
        Long timeMillis = entity.containsNonNullValue(JournalEntryTable.dateColumn)
                ? entity.get(JournalEntryTable.dateColumn) : null;
        if (timeMillis != null) {
            date = new DateTime(timeMillis);
        }

        final Map<String, List<String>> map;
        try {
            // Any JSON structure or validation failure surfaces as an IllegalStateException.
            map = (Map) jsonParser.deserialize(entity.get(JournalEntryTable.jsonAnswersColumn), Map.class);
        } catch (JSONStructureException | JSONValidationException e) {
            throw new IllegalStateException("Cannot deserialize json string to Map");
        }
        // An empty stored type string becomes null, and ImmutableMap.copyOf rejects null keys or
        // values in the parsed answers.
        return JournalEntry.create(entity.get(JournalEntryTable.idColumn),
                entity.get(JournalEntryTable.configHashCodeColumn).intValue(),
                entity.get(JournalEntryTable.typeColumn).isEmpty() ? null : entity.get(JournalEntryTable.typeColumn),
                date,
                entity.get(JournalEntryTable.imageUrlColumn),
                entity.get(JournalEntryTable.noteTitleColumn),
                entity.get(JournalEntryTable.noteColumn),
                ImmutableMap.copyOf(map));
    }

    /**
     * Listeners run in list order on the caller's thread, and the lock is held until the last one
     * returns.
     */
    public final void notifyTimeChanged(DateTime now) {
        synchronized (listeners) {
            for (DayChangeListener listener : listeners) {
                listener.onDayChanged(now);
            }
        }
    }
}
