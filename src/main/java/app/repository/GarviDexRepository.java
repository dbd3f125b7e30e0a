/*
 * Persists and reads GarviDex series rows through AppDatabase, and uses CoachingItemRepository to
 * tell whether a series has any entries. List reads either go through fetchAll with a query built
 * by the caller or scan only the uid column. count returns the newest updated-at value or -1, and
 * countByUid deletes the rows with the given uid.
 */
package app.repository;

import app.database.AppDatabase;
import app.datetime.NowSource;
import co.sylavik.shared.data.GarviDex;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;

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
        // Any Syncable other than a GarviDex throws ClassCastException here.
        GarviDex series = (GarviDex) syncable;
        return database.persist(series);
    }

    @Override public int countByUid(String id) {
        Criterion criterion = GarviDex.uidColumn.eq(id);
        // Returns the number of rows removed, which is 0 if none matched.
        int count = database.deleteWhere(GarviDex.class, criterion);
        return count;
    }

    @Override public long count() {
        // -1 marks an empty table.
        long latest = -1;
        SquidDatabase squidDatabase = database;

        if (squidDatabase.count(GarviDex.class, null) > 0) {
            Field updatedAt = GarviDex.updatedAtColumn;
            // The descending sort puts the largest updatedAt in the first row, which
            // simpleQueryForLong reads.
            Query query = Query.select(new Field[] {updatedAt});
            query.orderBy(updatedAt.desc());
            query.from(GarviDex.table);
            latest = squidDatabase.simpleQueryForLong(query);
        }
        return latest;
    }

    @Override public GarviDex findByUid(String id) {
        Criterion criterion = GarviDex.uidColumn.eq(id);
        // Returns null when no series has this uid.
        GarviDex garviDex = database.fetchByCriterion(GarviDex.class, criterion, GarviDex.properties);
        return garviDex;
    }

    /**
     * The caller builds the query. This only reads each row into a new GarviDex and closes
     * the cursor in every case.
     */
    public ArrayList<GarviDex> fetchAll(Query query) {

        final ArrayList<GarviDex> results = new ArrayList<>();
        final SquidCursor<GarviDex> cursor = database.query(GarviDex.class, query);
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

    public HashSet<String> getAllUids() {
        // Only the uid column is fetched; the HashSet drops duplicates and keeps no order.
        Field[] columns = { GarviDex.uidColumn };
        Query query = Query.select(columns);
        SquidCursor<GarviDex> cursor = database.query(GarviDex.class, query);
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

        final Query query = Query.select(GarviDex.properties);
        // The limit applies after filtering and ordering in SQL. For example, a limit of 3 with
        // subscriptions ["x"] gives up to three visible series, none of them x.
        query.limit(limitCount);
        query.where(GarviDex.isHiddenColumn.eq(false));
        if(random) {
            // RANDOM() produces a fresh order on each call.
            query.orderBy(Order.fromExpression("RANDOM()"));
        } else {
            query.orderBy(Order.asc(GarviDex.positionColumn));
        }
        // This second criterion is added alongside the hidden filter. An empty list skips the
        // clause entirely.
        if (!subscriptions.isEmpty()) {
            query.where(GarviDex.uidColumn.notIn(subscriptions));
        }
        return fetchAll(query);
    }

    /**
     * Loads all the series' entries only to test for emptiness; a null series gives false.
     */
    public boolean hasEntries(GarviDex series) {
        if (series == null) {
            return false;
        }
        return !itemRepository.getBySeriesId(series.getUid()).isEmpty();
    }

}
