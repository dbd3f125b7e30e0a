package app.repository;

import app.database.AppDatabase;
import app.datetime.NowSource;
import co.sylavik.shared.data.GarviDex;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class GarviDexRepository implements Repository {

    public final AppDatabase database;
    public final CoachingItemRepository itemRepository;
    public final NowSource listener;

    public GarviDexRepository(AppDatabase database,
            CoachingItemRepository itemRepository,
            NowSource listener) {
        this.database = database;
        this.itemRepository = itemRepository;
        this.listener = listener;
    }

    @Override public boolean save(Syncable syncable) {
        GarviDex series = (GarviDex) syncable;
        return database.J(series, 0);
    }

    @Override public int deleteByUid(String id) {
        nc0.c_2 criterion = GarviDex.uidColumn.i(id);
        int count = database.m(GarviDex.class, criterion);
        return count;
    }

    @Override public long getLastUpdatedAt() {
        // Stays -1 when the table check at the if fails, so callers get -1 instead of a timestamp.
        long latest = -1;
        SquidDatabase squidDatabase = database;

        if (squidDatabase.h(GarviDex.class, null) > 0) {
            nc0.p_2 updatedAt = GarviDex.updatedAtColumn;
            nc0.a0_2 query = new nc0.a0_2(new nc0.p_2[] {updatedAt});
            query.j(updatedAt.h());
            query.e(GarviDex.table);
            latest = squidDatabase.S(query);
        }
        return latest;
    }

    @Override public GarviDex findByUid(String id) {
        nc0.c_2 criterion = GarviDex.uidColumn.i(id);
        GarviDex garviDex = database.p(GarviDex.class, criterion, GarviDex.columns);
        return garviDex;
    }

    /**
     * The caller builds the query. This only reads each row into a new GarviDex and closes
     * the cursor in every case.
     */
    public ArrayList<GarviDex> fetchAll(nc0.a0_2 query) {

        final ArrayList<GarviDex> results = new ArrayList<>();
        final SquidCursor<GarviDex> cursor = database.K(GarviDex.class, query);
        try {
            while (cursor.moveToNext()) {
                final GarviDex series = new GarviDex();
                series.readPropertiesFromCursor(cursor);
                results.add(series);
            }
        } finally {
            cursor.close();
        }
        return results;
    }

    /**
     * Only the uid column is selected, and repeated uids collapse into one set element.
     */
    public HashSet<String> getAllUids() {
        nc0.p_2[] columns = { GarviDex.uidColumn };
        nc0.a0_2 query = new nc0.a0_2(columns);
        SquidCursor<GarviDex> cursor = database.K(GarviDex.class, query);
        final HashSet<String> results = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                final String garviDexUid = (String) cursor.get(GarviDex.uidColumn);
                results.add(garviDexUid);
            }
        } finally {
            cursor.close();
        }
        return results;
    }

    /*
     * Visible coaching series, at most limitCount of them, ordered randomly or by position,
     * leaving out the given uids.
     */
    public ArrayList<GarviDex> getGarviDex(int limitCount,
            final List<String> subscriptions,
            boolean random) {

        final nc0.a0_2 query = new nc0.a0_2(GarviDex.columns);
        query.h(limitCount);
        query.k(GarviDex.isHiddenColumn.u(false));
        if(random) {
            // The "RANDOM()" expression orders rows differently on each call, so the limit can
            // pick a different subset each time.
            query.j(new nc0.y_2("RANDOM()", 3));
        } else {
            query.j(nc0.y_2.b(GarviDex.positionColumn));
        }
        // With no subscriptions the not-in condition is left out entirely instead of being built
        // from an empty list.
        if (!subscriptions.isEmpty()) {
            query.k(new nc0.r_2(GarviDex.uidColumn, nc0.x_2.notIn, subscriptions));
        }
        return fetchAll(query);
    }

    /**
     * A null series counts as having no entries. All entries of the series are loaded just to test
     * whether any exist.
     */
    public boolean hasEntries(GarviDex series) {
        if (series == null) {
            return false;
        }
        return !itemRepository.getBySeriesId(series.getUid()).isEmpty();
    }

}
