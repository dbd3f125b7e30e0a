package module;

import android.app.Application;

import app.database.AppDatabase;
import app.language.LanguageManager;

import com.yahoo.squidb.android.AndroidOpenHelper;
import app.language.LanguageSettingsScreen;
import app.storage2.StorageFactory;
import app.storage2.StorageFactoryImpl;
import app.storage2.ThreadPoolHolder;

/**
 * The application graph's Android pieces: the database and the factory of the key-value storages
 * kept in it.
 */
public final class AndroidModule {
    /** The database in the app's language, which its seed content (LocalizedQueries) is read in. */
    public AppDatabase provideDatabase(Application application, LanguageManager languageManager) {
        return new AppDatabase((name, upgradePolicy, version) -> new AndroidOpenHelper(application, name, upgradePolicy, version),
                null, languageManager);
    }

    public StorageFactory provideStorageFactory(AppDatabase database, LanguageSettingsScreen deviceInfo) {
        return new StorageFactoryImpl(database, deviceInfo, new ThreadPoolHolder());
    }
}
