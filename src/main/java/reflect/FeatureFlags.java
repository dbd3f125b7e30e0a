package reflect;

import android.net.Uri;

import challenge.Challenge;
import feed.DravoVioFeedId;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Checks on arguments and state, small parsing helpers, and the platform flags of this build
 * (an Android build, so every iOS flag is false). The flags are plain constants: the
 * initialisation calls made before reading them have nothing to do.
 */
public final class FeatureFlags {
    public static final boolean isIos = false;
    public static final boolean isIosPlatform = false;
    public static final boolean iosLoggingEnabled = false;
    public static final boolean iosIconEnabled = false;
    public static final boolean useIosIcon = false;
    /** Android's regex engine has no UNICODE_CHARACTER_CLASS flag, so it is never used. */
    public static final boolean unicodeClassesEnabled = false;

    /*
     * Build flags that nothing in this build sets: each keeps Java's default (false), and so do
     * the methods below that read one.
     */
    public static boolean enabled;
    public static boolean ctaEnabled;
    public static boolean ctaButtonEnabled;
    public static boolean allFeaturesEnabled;
    public static boolean sectionsEnabled;
    public static boolean watchEnabled;
    public static boolean skipFeedTopBar;
    public static boolean operationsDisabled;

    private FeatureFlags() {
    }

    public static void init() {
    }

    public static void initialize() {
    }

    public static void ensureInitialized() {
    }

    public static void ensureLoaded() {
    }

    public static void load() {
    }

    public static void refresh() {
    }

    public static void initDeviceInfo() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDeviceInfoAvailable() {
        return false;
    }

    public static boolean isOfflineMode() {
        return false;
    }

    public static boolean isLiveFeedEnabled() {
        return false;
    }

    public static boolean shouldSkipWelcomeHeader() {
        return false;
    }

    /** Video plays from its HLS source unless this is set. */
    public static boolean useDashStreaming() {
        return false;
    }

    public static boolean isDashVideoEnabled() {
        return useDashStreaming();
    }

    public static boolean prefersDashVideo() {
        return useDashStreaming();
    }

    /** Product keys that the build adds to the store's own: none. */
    public static List<String> getProductKeys() {
        return Collections.emptyList();
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T requireNotNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static <T> T checkNotNullMessage(T reference, Object message) {
        return checkNotNull(reference, message);
    }

    public static <T> T requireNonNull(T reference, Object message) {
        return checkNotNull(reference, message);
    }

    /** The message is a String.format template for args. */
    public static <T> T checkNotNullFormat(T reference, String template, Object... args) {
        if (reference == null) {
            throw new NullPointerException(String.format(template, args));
        }
        return reference;
    }

    public static <T> T requireNotNullFormat(T reference, String template, Object... args) {
        return checkNotNullFormat(reference, template, args);
    }

    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean condition, String template, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(template, args));
        }
    }

    public static void checkArgumentFormat(boolean condition, String template, Object... args) {
        checkArgument(condition, template, args);
    }

    /** Throws when failed holds; the message describes that failure (e.g. "url==nullOrEmpty"). */
    public static void checkArgumentMessage(boolean failed, Object message) {
        if (failed) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void require(boolean condition, Object message) {
        checkArgument(condition, message);
    }

    public static void requireTrue(boolean condition, Object message) {
        checkArgument(condition, message);
    }

    public static void check(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /** Orders nulls first, then by compareTo. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    /** A feed id read from its text: a skill track feed id when it has that form. */
    public static Challenge parseChallenge(String id) {
        return DravoVioFeedId.isDravoVioFeed(id) ? new DravoVioFeedId(id) : new Challenge(id);
    }

    public static Challenge fromId(String id) {
        return parseChallenge(id);
    }

    public static Challenge fromString(String id) {
        return parseChallenge(id);
    }

    public static Challenge of(String id) {
        return parseChallenge(id);
    }

    public static Challenge challengeIdOf(String id) {
        return parseChallenge(id);
    }

    /** The constant of enumType named name, or null when there is none. */
    public static <E extends Enum<E>> E parseEnum(Class<E> enumType, String name) {
        if (name == null) {
            return null;
        }
        try {
            return Enum.valueOf(enumType, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The query parameters of uri, in order; the first value of a repeated name wins. */
    public static LinkedHashMap<String, String> getQueryParameters(Uri uri) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                parameters.put(name, uri.getQueryParameter(name));
            }
        }
        return parameters;
    }

    public static LinkedHashMap<String, String> getQueryParameters(String uri) {
        return getQueryParameters(uri == null ? null : Uri.parse(uri));
    }
}
