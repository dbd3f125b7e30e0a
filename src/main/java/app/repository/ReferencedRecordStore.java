/*
 * Implements Repository for Tip rows and attaches the linked habit on lookup.
 */
package app.repository;

import app.database.AppDatabase;

import co.sylavik.shared.data.Tip;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Query;

public final class ReferencedRecordStore implements Repository {
    public final AppDatabase database;
    public final UserRepository habitLoader;

    public ReferencedRecordStore(AppDatabase database, UserRepository habitLoader) {
        this.database = database;
        this.habitLoader = habitLoader;
    }

    @Override
    public final Syncable findByUid(String uid) {
        Criterion criterion = Tip.idProperty.eq(uid);
        Tip tip = database.fetchByCriterion(Tip.class, criterion, Tip.columns);
        // A missing tip is returned as null, and a tip with no habit id is returned without the
        // transitory habit value.
        if (tip != null && tip.get(Tip.habitIdProperty) != null) {
            final String habitId = tip.get(Tip.habitIdProperty);
            tip.putTransitory("habit", habitLoader.findByUid(habitId));
        }
        return tip;
    }

    @Override
    public final boolean save(Syncable record) {
        // Because of this cast, any Syncable other than a Tip fails here with ClassCastException.
        Tip data = (Tip) record;
        return database.persist(data);
    }

    @Override
    public final int countByUid(String uid) {
        Criterion criterion = Tip.idProperty.eq(uid);
        // Deletes every Tip row with this id and returns how many were deleted, so 0 means none
        // matched.
        return database.deleteWhere(Tip.class, criterion);
    }

    @Override
    public final long count() {
        // Returns the newest updatedAt value: rows are sorted descending and the first row's
        // single column is read as a long. An empty table gives -1.
        if (database.count(Tip.class, null) > 0) {
            Query sort = Query.select(new Field[]{Tip.updatedAtProperty});
            sort.orderBy(Tip.updatedAtProperty.desc());
            sort.from(Tip.table);
            return database.simpleQueryForLong(sort);
        } else {
            return -1;
        }
    }
}
