/*
 * Stores and looks up ManualSolneZo rows in the app's squidb database by uid, and reports their
 * latest updated-at value.
 */
package app.data.dao;

import app.database.AppDatabase;
import app.repository.Repository;
import app.repository.Syncable;
import challenge.manual.ManualSolneZo;

import co.sylavik.shared.util.RuntimeAssert;

import com.yahoo.squidb.data.SquidDatabase;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;


/**
 * Repository over ManualSolneZo rows. Every method asserts it runs in the background, so
 * calls from the main thread trip RuntimeAssert.
 */
public final class RecordDao implements Repository {
    public final AppDatabase database;

    public RecordDao(AppDatabase database) {
        this.database = database;
    }

    @Override
    public final int countByUid(String uid) {
        // Removes every row whose uid matches and returns the count that deleteWhere reports, 0
        // when none match.
        RuntimeAssert.assertInBackground();
        Criterion criterion = ManualSolneZo.uidProperty.eq(uid);
        return this.database.deleteWhere(ManualSolneZo.class, criterion);
    }

    @Override
    public final boolean save(Syncable syncable) {
        // The cast comes before the thread assert, so a Syncable of another type fails with
        // ClassCastException first; persist inserts or updates the row.
        ManualSolneZo manualSolneZo = (ManualSolneZo)syncable;
        RuntimeAssert.assertInBackground();
        return this.database.persist(manualSolneZo);
    }

    @Override
    public final long count() {
        RuntimeAssert.assertInBackground();
        SquidDatabase squidDatabase = this.database;
        Class<ManualSolneZo> clazz = ManualSolneZo.class;
        // An empty table returns -1. Otherwise only updatedAt is selected, newest first, and
        // simpleQueryForLong reads the first row, so rows updated at 100 and 250 give 250.
        if (squidDatabase.count(clazz, null) > 0) {
            Field[] properties = new Field[]{ManualSolneZo.updatedAtProperty};
            Query query = Query.select(properties);
            query.orderBy(ManualSolneZo.updatedAtProperty.desc());
            query.from(ManualSolneZo.table);
            return squidDatabase.simpleQueryForLong(query);
        } else {
            return -1L;
        }
    }

    @Override
    public final Syncable findByUid(String uid) {
        RuntimeAssert.assertInBackground();
        Criterion criterion = ManualSolneZo.uidProperty.eq(uid);
        Property[] columns = ManualSolneZo.columns;
        // fetchByCriterion loads all columns of the first matching row, or returns null when none
        // match.
        return (Syncable)this.database.fetchByCriterion(ManualSolneZo.class, criterion, columns);
    }
}
