/*
 * Queries Habit rows by the held record's uid and copies the first row's properties into that same
 * object, which is then returned. When no row matches, the object comes back unchanged, and the
 * cursor is closed in a finally block in both cases.
 */
package app.repository;

import co.sylavik.shared.data.Habit;
import com.yahoo.squidb.data.SquidCursor;
import java.util.concurrent.Callable;
import com.yahoo.squidb.sql.Query;

/**
 * Reloads the given record's properties from the database by its uid.
 */
public final class UserLoadTask implements Callable<Habit> {
    public final UserRepository repository;
    public final Habit user;

    public UserLoadTask(UserRepository repository, Habit user) {
        this.repository = repository;
        this.user = user;
    }

    @Override
    public final Habit call() throws Exception {
        final UserRepository repository = this.repository;
        Query query = Query.select(Habit.properties);
        Habit user = this.user;
        query.where(Habit.uid.eq(user.getUid()));
        SquidCursor<Habit> cursor = repository.database.query(Habit.class, query);
        try {
            if (cursor.getCount() == 0) {
                return user;
            }
            cursor.moveToFirst();
            // Only the first row is read, so if several rows share the uid, only the first one's
            // values are copied.
            user.readPropertiesFromCursor(cursor);
            return user;
        } finally {
            cursor.close();
        }
    }
}
