package app.repository;

import app.database.AppDatabase;

import co.sylavik.shared.data.BackgroundMusic;

public final class StoredRecordDao implements Repository {
    public final AppDatabase database;

    public StoredRecordDao(AppDatabase database) {
        this.database = database;
    }

    /**
     * Matches on uidColumn and returns a BackgroundMusic typed as Syncable.
     */
    @Override
    public final Syncable findByUid(String uid) {
        nc0.c_2 criterion = BackgroundMusic.uidColumn.i(uid);
        return (BackgroundMusic) database.p(BackgroundMusic.class, criterion, BackgroundMusic.PROPERTIES);
    }

    @Override
    public final boolean saveRecord(Syncable record) {
        // Throws ClassCastException for any record that is not a BackgroundMusic.
        BackgroundMusic data = (BackgroundMusic) record;
        return database.J(data, 0);
    }

    @Override
    public final int countByUid(String uid) {
        nc0.c_2 criterion = BackgroundMusic.uidColumn.i(uid);
        return database.m(BackgroundMusic.class, criterion);
    }

    /**
     * Returns -1 when h reports no BackgroundMusic rows, which keeps an empty table apart from any
     * real result. Otherwise it returns S for a query of only the updated-at column.
     */
    @Override
    public final long count() {
        if (database.h(BackgroundMusic.class, null) > 0) {
            nc0.a0_2 sort = new nc0.a0_2(new nc0.p_2[]{BackgroundMusic.updatedAtColumn});
            sort.j(BackgroundMusic.updatedAtColumn.h());
            sort.e(BackgroundMusic.TABLE);
            return database.S(sort);
        } else {
            return -1;
        }
    }
}
