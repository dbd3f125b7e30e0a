package logging;

import android.net.Uri;

import app.deeplink.parse.ParsedDeepLinkImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Small shared helpers: null-safe equality, lazy values, state checks and deep-link parsing.
 * The one instance is the debug loggers' shared sink.
 */
public final class LazyUtils {
    /** The shared sink of the debug loggers; created by DebugLogger under this class's lock. */
    public static LazyUtils instance;

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsSafe(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A value computed by initializer on first use (thread-safe). */
    public static <T> kotlin.Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> kotlin.Lazy<T> lazyOf(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> kotlin.Lazy<T> immutable(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(String message, boolean condition) {
        checkState(condition, message);
    }

    public static void checkCondition(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Host, path segments and query parameters of a deep link such as "scheme://pay?x=1". */
    public static ParsedDeepLinkImpl parseDeepLink(String deepLink) {
        Uri uri = Uri.parse(deepLink);
        String host = uri.getHost();
        if (host == null) {
            throw new IllegalArgumentException("Deep link without host: " + deepLink);
        }
        HashMap<String, String> query = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                query.put(name, uri.getQueryParameter(name));
            }
        }
        return new ParsedDeepLinkImpl(query, new ArrayList<>(uri.getPathSegments()), host);
    }

    public static ParsedDeepLinkImpl parse(String deepLink) {
        return parseDeepLink(deepLink);
    }

    /** Throws IllegalArgumentException when deepLink is not a deep link with a host. */
    public static void validate(String deepLink) {
        parseDeepLink(deepLink);
    }
}
