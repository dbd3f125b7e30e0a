/*
 * Persists and reads TrainingCategory rows through AppDatabase. It covers save, lookup and
 * deletion by uid, the newest updated-at value, and the full list ordered by position.
 */
package app.repository;

import app.database.AppDatabase;
import co.sylavik.shared.data.TrainingCategory;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import java.util.ArrayList;
import java.util.List;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;

public final class TrainingRepository implements Repository {
    public final AppDatabase database;

    public TrainingRepository(AppDatabase database) {
        this.database = database;
    }

    @Override public boolean save(Syncable syncable) {
        // Any Syncable other than a TrainingCategory throws ClassCastException here.
        TrainingCategory category = (TrainingCategory) syncable;
        return database.persist(category);
    }

    @Override public int countByUid(String id) {
        Criterion criterion = TrainingCategory.uid.eq(id);
        // Deletes every category with this uid and returns how many were removed, 0 if none.
        int count = database.deleteWhere(TrainingCategory.class, criterion);
        return count;
    }

    @Override public long count() {
        // -1 marks an empty table; otherwise the descending sort puts the largest updatedAt in the
        // first row, which is the one read.
        long latest = -1;
        SquidDatabase squidDatabase = database;

        if(squidDatabase.count(TrainingCategory.class, null) > 0) {
            Field updatedAt = TrainingCategory.updatedAt;
            Query query = Query.select(new Field[] {updatedAt});
            query.orderBy(updatedAt.desc());
            query.from(TrainingCategory.table);
            latest = squidDatabase.simpleQueryForLong(query);
        }
        return latest;
    }

    @Override public TrainingCategory findByUid(String id) {
        Criterion criterion = TrainingCategory.uid.eq(id);
        // Returns null when no category has this uid.
        TrainingCategory trainingCategory = database.fetchByCriterion(TrainingCategory.class, criterion, TrainingCategory.properties);
        return trainingCategory;
    }

    public List<TrainingCategory> getAll() {
        Query query = Query.select(TrainingCategory.properties);
        // Categories sharing a position have no defined order between them.
        query.orderBy(Order.asc(TrainingCategory.position));
        SquidCursor<TrainingCategory> cursor = database.query(TrainingCategory.class, query);
        final List<TrainingCategory> items = new ArrayList<>();
        // The cursor is closed in finally even if reading a row throws; an empty table gives an
        // empty list.
        try {
            while (cursor.moveToNext()) {
                final TrainingCategory category = new TrainingCategory();
                category.readPropertiesFromCursor(cursor);
                items.add(category);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
