package android.support.v4.media;

import android.content.Context;
import android.content.Intent;

/**
 * The app's own shared helpers that the callers reach under this name: deep-link intents with a
 * boolean flag, and the string building of toString and log messages.
 */
public final class b_2 {

    private b_2() {
    }

    /** An intent for the activity class with the one boolean extra set. */
    public static Intent f(Context context, Class<?> activityClass, String extraName, boolean value) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(extraName, value);
        return intent;
    }

    /** The three parts joined, e.g. ("\"", id, "\"") gives the quoted id. */
    public static String j(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends the value and the suffix to the builder and returns the whole text. */
    public static String k(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** A new builder that starts with the given text. */
    public static StringBuilder l(String prefix) {
        return new StringBuilder(prefix);
    }
}
