package module;

import android.app.Application;
import android.database.DefaultDatabaseErrorHandler;

import app.database.AppDatabase;
import app.language.LanguageSettingsScreen;
import app.storage2.StorageFactory;
import app.storage2.StorageFactoryImpl;
import app.storage2.ThreadPoolHolder;

/**
 * The application graph's Android pieces: the database and the factory of the key-value storages
 * kept in it.
 */
public final class AndroidModule {
    public AppDatabase provideDatabase(Application application) {
        // A corrupt database file is handled as the platform does: deleted and created again.
        return new AppDatabase(application, db -> new DefaultDatabaseErrorHandler().onCorruption(db));
    }

    public StorageFactory provideStorageFactory(AppDatabase database, LanguageSettingsScreen deviceInfo) {
        return new StorageFactoryImpl(database, deviceInfo, new ThreadPoolHolder());
    }
}
