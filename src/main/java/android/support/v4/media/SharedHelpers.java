package android.support.v4.media;

import android.content.Context;
import android.content.Intent;

import java.util.stream.Stream;

import app.notification.feed.FieldExtractor;

/**
 * The app's own shared helpers: deep-link intents with a
 * boolean flag, the string building of toString and log messages, the names of two int-coded
 * values and the stream mapping step shared by many pipelines.
 */
public final class SharedHelpers {

    private SharedHelpers() {
    }

    /** An intent for the activity class with the one boolean extra set. */
    public static Intent intentWithFlag(Context context, Class<?> activityClass, String extraName, boolean value) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(extraName, value);
        return intent;
    }

    /** The three parts joined, e.g. ("\"", id, "\"") gives the quoted id. */
    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends the value and the suffix to the builder and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** A new builder that starts with the given text. */
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /** The stream with each element mapped by the shared FieldExtractor of this kind. */
    public static Stream extractFields(int kind, Stream stream) {
        return stream.map(new FieldExtractor(kind));
    }

    /**
     * Name of a remote config source slot, as stored in "InitialRcSourceFetched" keys and sent as
     * the "Source" of the initial fetch event: 1 is the secondary config, 2 the holdout config.
     * Other values throw NullPointerException.
     */
    public static String configSlotName(int slot) {
        if (slot == 1) {
            return "SECONDARY";
        }
        if (slot != 2) {
            throw null;
        }
        return "HOLDOUT";
    }

    /**
     * Name of a deferred post action code for toString: 1 likes, 2 replies to a comment, 3 shows
     * the comments. Other values give the text "null".
     */
    public static String postActionName(int action) {
        switch (action) {
            case 1:
                return "LIKE";
            case 2:
                return "REPLY";
            case 3:
                return "SHOW_COMMENTS";
            default:
                return "null";
        }
    }
}
