package module;

import android.app.Application;

import app.database.AppDatabase;
import app.database.ObjectSerializer;
import app.language.LanguageManager;

import com.yahoo.squidb.android.AndroidOpenHelper;
import app.language.LanguageSettingsScreen;
import app.storage2.StorageFactory;
import app.storage2.StorageFactoryImpl;
import app.storage2.ThreadPoolHolder;
import app.serialization.Codecs;
import co.sylavik.shared.util.JsonConverter;

/**
 * The application graph's Android pieces: the database and the factory of the key-value storages
 * kept in it.
 */
public final class AndroidModule {
    /**
     * The database in the app's language, which its seed content (LocalizedQueries) is read in. The
     * JSON codec of its JSON columns (the queued operations) is installed first, as
     * DatabaseInitFactory does.
     */
    public AppDatabase provideDatabase(Application application, LanguageManager languageManager, JsonConverter jsonConverter) {
        Codecs.codec = new ObjectSerializer(jsonConverter);
        return new AppDatabase((name, upgradePolicy, version) -> new AndroidOpenHelper(application, name, upgradePolicy, version),
                null, languageManager);
    }

    public StorageFactory provideStorageFactory(AppDatabase database, LanguageSettingsScreen deviceInfo) {
        return new StorageFactoryImpl(database, deviceInfo, new ThreadPoolHolder());
    }
}
