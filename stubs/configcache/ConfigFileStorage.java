package configcache;

import android.content.Context;

/**
 * Stand-in for Firebase Remote Config's ConfigStorageClient: the app-private file a config is
 * stored in.
 */
public class ConfigFileStorage {
    public final Context context;
    public final String fileName;

    public ConfigFileStorage(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
