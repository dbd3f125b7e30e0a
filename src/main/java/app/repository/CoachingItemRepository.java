package app.repository;

import app.database.AppDatabase;
import app.datetime.NowSource;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.enums.MediaType;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import java.util.ArrayList;
import java.util.List;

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
        return database.J(entry, 0);
    }

    /**
     * Only AUDIO and VIDEO have a criterion, and any other type throws. A null type fails at the
     * switch with a NullPointerException.
     */
    public static nc0.m_2 criterionFor(MediaType type) {
        switch (type) {
            case AUDIO:
                return GarviDexEntry.AUDIO.u();
            case VIDEO:
                // VIDEO combines the VIDEO and IMAGE criteria, so image entries are grouped with
                // video ones.
                nc0.m_2 videoCriterion = GarviDexEntry.VIDEO.u();
                nc0.m_2 imageCriterion = GarviDexEntry.IMAGE.u();
                return nc0.m_2.b(videoCriterion, imageCriterion);
            default:
                throw new IllegalStateException("No known criterion for type="+type);
        }
    }

    @Override public int deleteByUid(String id) {
        nc0.c_2 criterion = GarviDexEntry.ID.i(id);
        int count = database.m(GarviDexEntry.class, criterion);
        return count;
    }

    @Override public long getLastUpdatedAt() {
        // Stays -1 when the table check at the if fails, so callers get -1 instead of a timestamp.
        long latest = -1;
        SquidDatabase squidDatabase = database;

        if(squidDatabase.h(GarviDexEntry.class, null) > 0) {
            nc0.p_2 updatedAt = GarviDexEntry.UPDATED_AT;
            nc0.a0_2 query = new nc0.a0_2(new nc0.p_2[] {updatedAt});
            query.j(updatedAt.h());
            query.e(GarviDexEntry.TABLE);
            latest = squidDatabase.S(query);
        }
        return latest;
    }

    @Override public GarviDexEntry findByUid(String id) {
        nc0.c_2 criterion = GarviDexEntry.ID.i(id);
        GarviDexEntry garviDexEntry = database.p(GarviDexEntry.class, criterion, GarviDexEntry.COLUMNS);
        return garviDexEntry;
    }

    public ArrayList<GarviDexEntry> getBySeriesId(String seriesId) {
        nc0.a0_2 query = new nc0.a0_2(GarviDexEntry.COLUMNS);
        query.j(nc0.y_2.b(GarviDexEntry.POSITION));
        query.k(GarviDexEntry.COACHING_SERIES_ID.i(seriesId));
        SquidCursor<GarviDexEntry> cursor = database.K(GarviDexEntry.class, query);
        // The cast holds because readAll always builds an ArrayList.
        return (ArrayList<GarviDexEntry>) readAll(cursor);
    }

    /**
     * Reads each remaining row into a new entry and always closes the cursor, even if reading
     * throws. The cursor can't be used afterwards.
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
        final nc0.a0_2 query = new nc0.a0_2(GarviDexEntry.COLUMNS);
        query.k(GarviDexEntry.ID.l(ids));
        query.j(nc0.y_2.c(GarviDexEntry.ID, ids.toArray(new String[0])));

        final SquidCursor<GarviDexEntry> cursor = database.K(GarviDexEntry.class, query);

        return readAll(cursor);
    }

    // True when the entry holds the highest position within its series.
    public boolean isLastInSeries(GarviDexEntry seriesEntry) {
        nc0.b0_2 maxPosition = nc0.q_2.g;
        // MAX over POSITION within the entry's series, read back under the alias "position".
        // Example: positions 1, 2 and 5 give 5, so only the entry at 5 is last.
        nc0.a_2 maxPositionExpression = new nc0.a_2<>("MAX", GarviDexEntry.POSITION);
        nc0.z_2.c_2 NOTE_POSITION = new nc0.z_2.c_2(maxPositionExpression, "position");

        nc0.a0_2 sort = new nc0.a0_2(new nc0.p_2[] {NOTE_POSITION});
        sort.k(GarviDexEntry.COACHING_SERIES_ID.i(seriesEntry.getGarviDexId()));
        SquidCursor cursor = database.K(GarviDexEntry.class, sort);
        try {
            if (cursor.moveToFirst()) {
                int maxPosIndex = cursor.getColumnIndexOrThrow(NOTE_POSITION.f());
                Integer maxPos = cursor.isNull(maxPosIndex) ? null : cursor.getInt(maxPosIndex);
                // No row, or a null maximum, means the series has no positioned entries, which
                // counts as not last.
                if (maxPos == null) {
                    return false;
                } else {
                    Integer notePos = seriesEntry.get(GarviDexEntry.POSITION);
                    int notePosIndex = cursor.getColumnIndexOrThrow(NOTE_POSITION.f());
                    return notePos.equals(cursor.isNull(notePosIndex) ? null : cursor.getInt(notePosIndex));
                }
            } else {
                return false;
            }
        } finally {
            cursor.close();
        }
    }

}
