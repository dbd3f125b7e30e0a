/*
 * Stores GarviDexEntry rows through an AppDatabase and reads them back in several ways: one row by
 * ID, a series in position order, or a list of IDs in that list's order. It can also check whether
 * an entry holds its series' highest position. count returns the newest updated-at value, or -1
 * for an empty table, and countByUid removes matching rows. getBySeriesId and getByUids both pass
 * their cursor to readAll, which closes it.
 */
package app.repository;

import app.database.AppDatabase;
import app.datetime.NowSource;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.enums.MediaType;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import java.util.ArrayList;
import java.util.List;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Function;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;

public final class CoachingItemRepository implements Repository {
    public final AppDatabase database;
    public final NowSource cache;

    public CoachingItemRepository(AppDatabase database, NowSource cache) {
        this.database = database;
        this.cache = cache;
    }

    /**
     * Any Syncable other than a GarviDexEntry fails this cast with a ClassCastException.
     */
    @Override public boolean save(Syncable syncable) {
        GarviDexEntry entry = (GarviDexEntry) syncable;
        return database.persist(entry);
    }

    /**
     * Builds a filter for entries that carry media of the given type. AUDIO needs a non-null AUDIO
     * column, while VIDEO accepts a non-null VIDEO or IMAGE column. Any other MediaType throws
     * IllegalStateException, and a null type throws NullPointerException from the switch.
     */
    public static Criterion criterionFor(MediaType type) {
        switch (type) {
            case AUDIO:
                return GarviDexEntry.AUDIO.isNotNull();
            case VIDEO:
                Criterion videoCriterion = GarviDexEntry.VIDEO.isNotNull();
                Criterion imageCriterion = GarviDexEntry.IMAGE.isNotNull();
                return Criterion.or(videoCriterion, imageCriterion);
            default:
                throw new IllegalStateException("No known criterion for type="+type);
        }
    }

    /**
     * Deletes every entry whose ID equals id and returns the number of rows removed, which is 0
     * when nothing matched.
     */
    @Override public int countByUid(String id) {
        Criterion criterion = GarviDexEntry.ID.eq(id);
        int count = database.deleteWhere(GarviDexEntry.class, criterion);
        return count;
    }

    @Override public long count() {
        // -1 is returned when the table has no rows, so callers can tell an empty table from any
        // stored timestamp.
        long latest = -1;
        SquidDatabase squidDatabase = database;

        if(squidDatabase.count(GarviDexEntry.class, null) > 0) {
            Field updatedAt = GarviDexEntry.UPDATED_AT;
            // No limit is set; simpleQueryForLong reads the first row, which after the descending
            // sort holds the largest updated-at. For example, rows 100, 300 and 200 give 300.
            Query query = Query.select(new Field[] {updatedAt});
            query.orderBy(updatedAt.desc());
            query.from(GarviDexEntry.TABLE);
            latest = squidDatabase.simpleQueryForLong(query);
        }
        return latest;
    }

    @Override public GarviDexEntry findByUid(String id) {
        Criterion criterion = GarviDexEntry.ID.eq(id);
        // Returns null when no entry has this ID.
        GarviDexEntry garviDexEntry = database.fetchByCriterion(GarviDexEntry.class, criterion, GarviDexEntry.COLUMNS);
        return garviDexEntry;
    }

    public ArrayList<GarviDexEntry> getBySeriesId(String seriesId) {
        Query query = Query.select(GarviDexEntry.COLUMNS);
        query.orderBy(Order.asc(GarviDexEntry.POSITION));
        query.where(GarviDexEntry.COACHING_SERIES_ID.eq(seriesId));
        SquidCursor<GarviDexEntry> cursor = database.query(GarviDexEntry.class, query);
        // The cast holds because readAll always builds an ArrayList.
        return (ArrayList<GarviDexEntry>) readAll(cursor);
    }

    /**
     * Reads every remaining row into a fresh entry and closes the cursor even if reading throws,
     * so callers must not touch the cursor afterwards.
     */
    public List<GarviDexEntry> readAll(SquidCursor<GarviDexEntry> cursor) {
        final List<GarviDexEntry> items = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                final GarviDexEntry entry = new GarviDexEntry();
                entry.readPropertiesFromCursor(cursor);
                items.add(entry);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public List<GarviDexEntry> getByUids(List<String> ids) {
        final Query query = Query.select(GarviDexEntry.COLUMNS);
        query.where(GarviDexEntry.ID.in(ids));
        // Order.byArray sorts rows to follow the order of ids, so results come back in request
        // order; ids with no row are simply absent.
        query.orderBy(Order.byArray(GarviDexEntry.ID, ids.toArray(new String[0])));

        final SquidCursor<GarviDexEntry> cursor = database.query(GarviDexEntry.class, query);

        return readAll(cursor);
    }

    // True when the entry holds the highest position within its series.
    public boolean isLastInSeries(GarviDexEntry seriesEntry) {
        // MAX over the series' positions, aliased as "position", gives a single-row result.
        Function maxPositionExpression = Function.max(GarviDexEntry.POSITION);
        Property.IntegerProperty NOTE_POSITION = Property.IntegerProperty.fromFunction(maxPositionExpression, "position");

        Query sort = Query.select(new Field[] {NOTE_POSITION});
        // The series is taken from the entry's getGarviDexId value and compared with
        // COACHING_SERIES_ID.
        sort.where(GarviDexEntry.COACHING_SERIES_ID.eq(seriesEntry.getGarviDexId()));
        SquidCursor cursor = database.query(GarviDexEntry.class, sort);
        try {
            if (cursor.moveToFirst()) {
                int maxPosIndex = cursor.getColumnIndexOrThrow(NOTE_POSITION.getName());
                // A series with no rows makes MAX return SQL NULL, so the entry cannot be last.
                Integer maxPos = cursor.isNull(maxPosIndex) ? null : cursor.getInt(maxPosIndex);
                if (maxPos == null) {
                    return false;
                } else {
                    Integer notePos = seriesEntry.get(GarviDexEntry.POSITION);
                    int notePosIndex = cursor.getColumnIndexOrThrow(NOTE_POSITION.getName());
                    // Compares the entry's own position with the maximum, and a null position is
                    // never last. For example, with positions 1, 2 and 5, an entry at 5 gives true
                    // and one at 2 gives false.
                    return notePos != null && notePos.equals(cursor.isNull(notePosIndex) ? null : cursor.getInt(notePosIndex));
                }
            } else {
                return false;
            }
        } finally {
            cursor.close();
        }
    }

}
