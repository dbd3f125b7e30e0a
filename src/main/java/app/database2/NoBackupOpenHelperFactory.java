package app.database2;

import android.content.Context;

/**
 * Builds open helpers whose database file lives in the no-backup directory, passing the caller's
 * name and callback through unchanged.
 */
public final class NoBackupOpenHelperFactory implements h6.c_2.c_3 {
    public final Context context;

    public NoBackupOpenHelperFactory(Context context) {
        this.context = context;
    }

    @Override
    public final h6.c_2 a(h6.c_2.b_2 configuration) {
        Context context = this.context;
        String name = configuration.b;
        h6.c_2.a_2 callback = configuration.c;
        // A null or empty name is rejected before any helper is built, because a file in the
        // no-backup directory needs a name.
        if (!((name == null || name.length() == 0) ? false : true)) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
        }
        // opens the database in the no-backup directory
        return new i6.d_2(context, name, callback, true, true);
    }
}
