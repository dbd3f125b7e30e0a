package app.database;

import android.content.Context;

import com.yahoo.squidb.android.AndroidOpenHelper;

/**
 * Opens the app's database schema on another file, given by its path (a copy of the app's
 * database, such as the one a feedback report scrubs before sending it).
 */
public final class FileDatabaseFactory implements DatabaseFactory {
    public final Context context;

    public FileDatabaseFactory(Context context) {
        this.context = context;
    }

    @Override
    public AppDatabase create(String name) {
        return new AppDatabase((databaseName, upgradePolicy, version) -> new AndroidOpenHelper(context, name, upgradePolicy, version),
                null, null);
    }
}
