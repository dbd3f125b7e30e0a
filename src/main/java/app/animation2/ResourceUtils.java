package app.animation2;

import android.content.Context;

import co.thefab.mind.R;

import java.util.Locale;
import java.util.Optional;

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

    /** The app's drawable of exactly that name, or null. */
    public static ResourceInfo find(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        try {
            return new ResourceInfo(name, R.drawable.class.getField(name).getInt(null));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    /** The drawable for a name given as a file name or path: folders, extension and case dropped. */
    public static Optional<ResourceInfo> findAsync(String name) {
        if (name == null) {
            return Optional.empty();
        }
        String base = name.substring(name.lastIndexOf('/') + 1);
        int dot = base.lastIndexOf('.');
        if (dot > 0) {
            base = base.substring(0, dot);
        }
        return Optional.ofNullable(find(base.toLowerCase(Locale.US).replace('-', '_')));
    }

    /** The drawable of a ritual's image, or 0 when the app has none for it. */
    public static int getImageResource(String image) {
        return findAsync(image).map(info -> info.resourceId).orElse(0);
    }
}
