package app.animation2;

import android.content.Context;

import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import co.sylavik.app.R;
import text.StringUtils;

/**
 * The ringtones bundled with the app: the raw resources named ringtone_*. A ritual stores the
 * resource name as its alarm file name.
 */
public final class RingtoneCatalog {
    private static final String PREFIX = "ringtone_";

    /** File name to raw resource id, in resource order. */
    public static final Map<String, Integer> RINGTONES = load();

    private RingtoneCatalog() {
    }

    private static Map<String, Integer> load() {
        Map<String, Integer> ringtones = new LinkedHashMap<>();
        for (Field field : R.raw.class.getFields()) {
            if (field.getName().startsWith(PREFIX) && field.getType() == int.class) {
                try {
                    ringtones.put(field.getName(), field.getInt(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return Collections.unmodifiableMap(ringtones);
    }

    /** File name to display title: the name after the prefix, underscores as spaces, capitalized. */
    public static ImmutableMap<String, String> getRingtones(Context context) {
        ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
        for (String file : RINGTONES.keySet()) {
            builder.put(file, StringUtils.capitalize(file.substring(PREFIX.length()).replace('_', ' ')));
        }
        return builder.build();
    }
}
