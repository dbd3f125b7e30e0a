package app.animation2;

import android.content.Context;

/**
 * Looks up a bundled resource by its name: a raw resource when raw is true, else a drawable.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The resource id, or 0 when the app has no resource of that name. */
    public static int getResourceId(Context context, String name, boolean raw) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, raw ? "raw" : "drawable", context.getPackageName());
    }
}
