package module;

import android.app.Application;
import android.database.DefaultDatabaseErrorHandler;

import app.backend.DatabaseInitFactory;
import app.database.AppDatabase;
import app.language.LanguageSettingsScreen;
import app.storage2.StorageFactory;
import app.storage2.StorageFactoryImpl;
import app.storage2.ThreadPoolHolder;
import co.sylavik.shared.util.JsonConverter;
import persistence.DatabaseCorruptionHandler;

/**
 * The application graph's Android pieces: the database and the factory of the key-value storages
 * kept in it.
 */
public final class AndroidModule {
    /**
     * Made through DatabaseInitFactory, which first installs the JSON codec of the JSON columns (the
     * queued operations) and the database's log sink.
     */
    public AppDatabase provideDatabase(Application application, JsonConverter jsonConverter) {
        // A corrupt database file is handled as the platform does: deleted and created again.
        DatabaseCorruptionHandler corruptionHandler = db -> new DefaultDatabaseErrorHandler().onCorruption(db);
        return (AppDatabase) new DatabaseInitFactory(() -> application, () -> corruptionHandler, () -> jsonConverter).get();
    }

    public StorageFactory provideStorageFactory(AppDatabase database, LanguageSettingsScreen deviceInfo) {
        return new StorageFactoryImpl(database, deviceInfo, new ThreadPoolHolder());
    }
}
