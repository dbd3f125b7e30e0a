/*
 * Implements Repository for BackgroundMusic rows looked up by uid, with no related data attached.
 */
package app.repository;

import app.database.AppDatabase;

import co.sylavik.shared.data.BackgroundMusic;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Query;

public final class StoredRecordDao implements Repository {
    public final AppDatabase database;

    public StoredRecordDao(AppDatabase database) {
        this.database = database;
    }

    @Override
    public final Syncable findByUid(String uid) {
        Criterion criterion = BackgroundMusic.uidColumn.eq(uid);
        return (BackgroundMusic) database.fetchByCriterion(BackgroundMusic.class, criterion, BackgroundMusic.properties);
    }

    @Override
    public final boolean save(Syncable record) {
        // Any Syncable that is not a BackgroundMusic fails this cast with ClassCastException.
        BackgroundMusic data = (BackgroundMusic) record;
        return database.persist(data);
    }

    @Override
    public final int countByUid(String uid) {
        Criterion criterion = BackgroundMusic.uidColumn.eq(uid);
        // Deletes all rows with this uid and returns the number removed.
        return database.deleteWhere(BackgroundMusic.class, criterion);
    }

    @Override
    public final long count() {
        // When rows exist, this returns the largest updatedAt by reading the first value of a
        // descending sort. An empty table yields -1.
        if (database.count(BackgroundMusic.class, null) > 0) {
            Query sort = Query.select(new Field[]{BackgroundMusic.updatedAtColumn});
            sort.orderBy(BackgroundMusic.updatedAtColumn.desc());
            sort.from(BackgroundMusic.table);
            return database.simpleQueryForLong(sort);
        } else {
            return -1;
        }
    }
}
