/*
 * Supplies a SQLite open-helper factory that builds framework helpers for named databases,
 * rejecting any configuration without a name.
 */
package app.database2;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class NoBackupOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    public final Context context;

    public NoBackupOpenHelperFactory(Context context) {
        this.context = context;
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        Context context = this.context;
        String name = configuration.name;
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        // The double-negated test reduces to "name is null or empty", and either case throws
        // before any helper is created.
        if (!((name == null || name.length() == 0) ? false : true)) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
        }
        // opens the database in the no-backup directory
        return new FrameworkSQLiteOpenHelper(context, name, callback, true, true);
    }
}
