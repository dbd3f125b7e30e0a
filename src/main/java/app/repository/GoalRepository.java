/*
 * Stores and looks up Tts rows in the app database through SquiDB, with the same Repository
 * behaviour as the Ringtone store. That covers uid-matched deletion that returns the removed
 * count, persisting a cast entity, and reporting the latest updatedAt, or -1 when the table is
 * empty.
 */
package app.repository;

import app.database.AppDatabase;
import co.sylavik.shared.data.Tts;
import com.yahoo.squidb.data.SquidDatabase;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Query;

public final class GoalRepository implements Repository {

    public final AppDatabase database;

    public GoalRepository(AppDatabase database) {
        this.database = database;
    }

    @Override
    public final int countByUid(String uid) {
        return database.deleteWhere(Tts.class, Tts.uid.eq(uid));
    }

    @Override
    public final boolean save(Syncable object) {
        Tts entity = (Tts) object;
        return database.persist(entity);
    }

    @Override
    public final long count() {
        SquidDatabase db = database;
        // An empty table gives -1; otherwise the first row of updatedAt sorted descending, which
        // is the newest update time.
        if (db.count(Tts.class, null) > 0) {
            Field[] fields = {Tts.updatedAt};
            Query query = Query.select(fields);
            query.orderBy(Tts.updatedAt.desc());
            query.from(Tts.table);
            return db.simpleQueryForLong(query);
        }
        return -1;
    }

    @Override
    public final Syncable findByUid(String uid) {
        return database.fetchByCriterion(Tts.class, Tts.uid.eq(uid), Tts.properties);
    }
}
