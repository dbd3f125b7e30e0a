package timezone;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the compiled time zone files by name ("ZoneInfoMap", "Europe/Paris"): from the app's
 * assets under org/joda/time/tz/data when they are packed there, else from the same path on the
 * class path (joda-time's jar carries them).
 */
public final class AssetZoneInfoSource {
    public static final String PATH = "org/joda/time/tz/data/";

    private final Context context;

    public AssetZoneInfoSource(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public InputStream open(String name) throws IOException {
        try {
            return context.getAssets().open(PATH + name);
        } catch (IOException notInAssets) {
            ClassLoader loader = AssetZoneInfoSource.class.getClassLoader();
            InputStream in = loader != null ? loader.getResourceAsStream(PATH + name) : ClassLoader.getSystemResourceAsStream(PATH + name);
            if (in == null) {
                throw new FileNotFoundException("Zone data not found: " + name);
            }
            return in;
        }
    }
}
