package app.data.dao;

import app.database.AppDatabase;
import app.repository.Repository;
import app.repository.Syncable;
import challenge.manual.ManualSolneZo;

import co.sylavik.shared.util.RuntimeAssert;

import com.yahoo.squidb.data.SquidDatabase;

import nc0.a0_2;
import nc0.c_2;
import nc0.p_2;
import nc0.z_2;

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
        RuntimeAssert.assertInBackground();
        c_2 criterion = ManualSolneZo.uidProperty.i(uid);
        return this.database.m(ManualSolneZo.class, criterion);
    }

    @Override
    public final boolean save(Syncable syncable) {
        // The cast runs before the thread assertion, so a Syncable of another type fails with
        // ClassCastException whatever the thread.
        ManualSolneZo manualSolneZo = (ManualSolneZo)syncable;
        RuntimeAssert.assertInBackground();
        return this.database.J(manualSolneZo, 0);
    }

    @Override
    public final long count() {
        RuntimeAssert.assertInBackground();
        SquidDatabase squidDatabase = this.database;
        Class<ManualSolneZo> clazz = ManualSolneZo.class;
        // When this first call gives zero or less, -1 is returned and no query is built.
        if (squidDatabase.h(clazz, null) > 0) {
            // The query selects only the updatedAt column.
            p_2[] properties = new p_2[]{ManualSolneZo.updatedAtProperty};
            a0_2 query = new a0_2(properties);
            query.j(ManualSolneZo.updatedAtProperty.h());
            query.e(ManualSolneZo.table);
            return squidDatabase.S(query);
        } else {
            return -1L;
        }
    }

    @Override
    public final Syncable findByUid(String uid) {
        RuntimeAssert.assertInBackground();
        c_2 criterion = ManualSolneZo.uidProperty.i(uid);
        z_2[] columns = ManualSolneZo.columns;
        return (Syncable)this.database.p(ManualSolneZo.class, criterion, columns);
    }
}
