package module;

import android.app.Application;
import android.database.DefaultDatabaseErrorHandler;

import app.database.AppDatabase;
import app.storage2.AsyncMapStorage;
import app.storage2.BaseStorage;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The application graph's Android pieces: the database and the key-value storages kept in it.
 */
public final class AndroidModule {
    public AppDatabase provideDatabase(Application application) {
        // A corrupt database file is handled as the platform does: deleted and created again.
        return new AppDatabase(application, db -> new DefaultDatabaseErrorHandler().onCorruption(db));
    }

    /** One thread, so each storage's writes reach the database in order. */
    public ThreadPoolExecutor provideStorageExecutor() {
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }

    /** The storage of that name ("user", "uipref", "content" ...) in the database. */
    public BaseStorage provideStorage(String name, AppDatabase database, ThreadPoolExecutor executor) {
        return new AsyncMapStorage(name, database, executor);
    }
}
