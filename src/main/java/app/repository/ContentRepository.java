/*
 * Stores and looks up Ringtone rows in the app database through SquiDB, behind the Repository
 * contract. Each method makes one database call and casts or builds Ringtone entities. Any method
 * that opens a cursor closes it before returning.
 */
package app.repository;

import app.database.AppDatabase;
import co.sylavik.shared.data.Ringtone;
import co.sylavik.shared.util.MiscUtils;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.SquidDatabase;
import java.util.ArrayList;
import java.util.List;
import com.yahoo.squidb.sql.Field;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;

public final class ContentRepository implements Repository {
    public final AppDatabase database;

    public ContentRepository(AppDatabase database) {
        this.database = database;
    }

    @Override
    public final int countByUid(String uid) {
        // Returns how many Ringtone rows deleteWhere removed for this uid, so the matching rows
        // are gone after the call; zero when none matched.
        return database.deleteWhere(Ringtone.class, Ringtone.uidProperty.eq(uid));
    }

    @Override
    public final boolean save(Syncable object) {
        // The cast means only Ringtone instances may be passed; any other Syncable throws
        // ClassCastException.
        return database.persist((Ringtone) object);
    }

    @Override
    public final long count() {
        SquidDatabase db = database;
        // An empty table gives -1; otherwise updatedAt is selected newest first and
        // simpleQueryForLong yields the first row's value, the latest update time.
        if (db.count(Ringtone.class, null) > 0) {
            Field[] fields = {Ringtone.updatedAtProperty};
            Query query = Query.select(fields);
            query.orderBy(Ringtone.updatedAtProperty.desc());
            query.from(Ringtone.table);
            return db.simpleQueryForLong(query);
        }
        return -1;
    }

    @Override
    public final Syncable findByUid(String uid) {
        return database.fetchByCriterion(Ringtone.class, Ringtone.uidProperty.eq(uid), Ringtone.columns);
    }

    public final List<Ringtone> findAll() {
        ArrayList<Ringtone> result = new ArrayList<>();
        Query query = Query.select(Ringtone.columns);
        SquidCursor cursor = database.query(Ringtone.class, query);
        // The finally block closes the cursor even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                Ringtone entity = new Ringtone();
                entity.readPropertiesFromCursor(cursor);
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public final Ringtone findByNameLike(String query) {
        // The pattern is % followed by MiscUtils.fileNameOf(query), so it matches a file value
        // ending in that string; fetchByCriterion returns one matching row or null.
        return database.fetchByCriterion(Ringtone.class,
                Ringtone.fileProperty.like("%" + MiscUtils.fileNameOf(query)),
                Ringtone.columns);
    }
}
