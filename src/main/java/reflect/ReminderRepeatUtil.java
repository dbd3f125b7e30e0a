/*
 * Static lookups between small 1-based int codes and their strings or masks, plus one-line string,
 * logging and Compose helpers. parseDaysMask walks the codes from values(), matches input against
 * expressionOf and converts the match with daysMask. Paired tables differ on unknown codes:
 * appName, appKey, networkTypeName and the other plain lookups throw a NullPointerException via
 * throw null, while the ToString forms return the text null. The two valueOf methods map exact
 * names back to codes and reject unknown ones with IllegalArgumentException.
 */
package reflect;

import co.sylavik.shared.ruleengine.data.reminder.ReminderRepeats;

import com.ironsource.mediationsdk.logger.IronLog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import java.util.Arrays;

import app.callbacks.Strings;
import app.dispatch5.FeedTypeUtils;

public final class ReminderRepeatUtil {

    public static int parseDaysMask(String expression) throws ReminderRepeats.UnknownReminderRepeatsException {
        // Each code from values() goes through expressionOf, which throws outside 1 to 10, so
        // values() must yield only those codes. Input is trimmed and compared case-insensitively
        // and the first match wins, so " Weekdays " matches code 2 and returns 69905.
        for (int repeat : values()) {
            if (expression.trim().equalsIgnoreCase(expressionOf(repeat))) {
                return daysMask(repeat);
            }
        }
        // No code matched; the message carries the input as given, before trimming.
        throw new ReminderRepeats.UnknownReminderRepeatsException(
                android.support.v4.media.SharedHelpers.concat("invalid reminder expression: ", expression, "."));
    }

    /**
     * Codes 1 to 10 map to repeat expressions; any other code makes throw null raise a
     * NullPointerException.
     */
    public static String expressionOf(int repeat) {
        switch (repeat) {
            case 1:
                return "alldays";
            case 2:
                return "weekdays";
            case 3:
                return "weekends";
            case 4:
                return "monday";
            case 5:
                return "tuesday";
            case 6:
                return "wednesday";
            case 7:
                return "thursday";
            case 8:
                return "friday";
            case 9:
                return "saturday";
            case 10:
                return "sunday";
            default:
                throw null;
        }
    }

    // bit mask of the days covered by the repeat value
    public static int daysMask(int repeat) {
        // Each single-day code from 4 to 10 returns a distinct power of two, four bits apart, from
        // 1 for code 4 up to 16777216 for code 10. Code 1 returns their sum, 17895697. Code 2
        // returns the sum for codes 4 to 8: 1+16+256+4096+65536 = 69905.
        switch (repeat) {
            case 1:
                return 17895697;
            case 2:
                return 69905;
            case 3:
                return android.R.raw.loaderror;
            case 4:
                return 1;
            case 5:
                return 16;
            case 6:
                return 256;
            case 7:
                return 4096;
            case 8:
                return 65536;
            case 9:
                return 1048576;
            case 10:
                return 16777216;
            default:
                throw null;
        }
    }

    /**
     * Shifts codes down by one: 1 gives 0, 2 gives 1, 3 gives 2; any other value throws a
     * NullPointerException.
     */
    public static byte toByteValue(int value) {
        if (value != 1) {
            if (value == 2) {
                return (byte) 1;
            }
            if (value == 3) {
                return (byte) 2;
            }
            throw null;
        }
        return (byte) 0;
    }

    /**
     * Source of the codes tried by parseDaysMask; every element must be a valid expressionOf code.
     */
    public static int[] values() {
        return FeedTypeUtils.range(10);
    }

    /**
     * Short keys for codes 1 to 7, in the same order as appName; other codes throw a
     * NullPointerException.
     */
    public static String appKey(int app) {
        switch (app) {
            case 1:
                return "fab";
            case 2:
                return "shape";
            case 3:
                return "elixir";
            case 4:
                return "mind";
            case 5:
                return "tm";
            case 6:
                return "kids";
            case 7:
                return "ambiance";
            default:
                throw null;
        }
    }

    /**
     * Appends after any existing builder content and returns the whole buffer, not just the four
     * parts.
     */
    public static String appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static String format(Object[] args, int count, String format, String expression) {
        // Arrays.copyOf keeps the first count arguments, padding with nulls when count exceeds the
        // array length and throwing NegativeArraySizeException for a negative count. The result is
        // then checked with Intrinsics, using the expression text.
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    /**
     * Zero is treated as the missing value: it throws a NullPointerException whose message is the
     * name followed by must not be null, and any other value returns normally.
     */
    public static void checkNotZero(int value, String name) {
        if (value == 0) {
            NullPointerException exception = new NullPointerException(Strings.concat(name, " must not be null"));
            Intrinsics.sanitizeStackTrace(Intrinsics.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * Runs the content lambda with the updater, composer and change flags, then opens two
     * replaceable groups in key order. The caller must later end both groups to keep the
     * composer's group stack balanced.
     */
    public static void invokeAndStartGroups(int changed, ComposableLambda content, SkippableUpdater updater, Composer composer,
            int firstKey, int secondKey) {
        content.invoke(updater, composer, changed);
        composer.startReplaceableGroup(firstKey);
        composer.startReplaceableGroup(secondKey);
    }

    /**
     * Logs the builder's full contents at verbose level, including anything appended before this
     * call.
     */
    public static void appendAndLog(StringBuilder builder, String first, String second, IronLog log) {
        builder.append(first);
        builder.append(second);
        log.verbose(builder.toString());
    }

    /**
     * Throwing form of networkTypeToString, covering codes 1 to 6.
     */
    public static String networkTypeName(int type) {
        switch (type) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                throw null;
        }
    }

    /**
     * Throwing counterpart of appToString.
     */
    public static String appName(int app) {
        switch (app) {
            case 1:
                return "FABULOUS";
            case 2:
                return "SHAPE";
            case 3:
                return "ELIXIR";
            case 4:
                return "MIND";
            case 5:
                return "TIME";
            case 6:
                return "KIDS";
            case 7:
                return "AMBIANCE";
            default:
                throw null;
        }
    }

    /**
     * Unknown codes return the text null rather than throwing.
     */
    public static String targetTypeToString(int type) {
        switch (type) {
            case 1:
                return "Activity";
            case 2:
                return "Method";
            case 3:
                return "Handler";
            default:
                return "null";
        }
    }

    /**
     * Inverse of mediaTypeValueOf for codes 1 to 3, so mediaTypeValueOf(mediaTypeToString(2)) is
     * 2.
     */
    public static String mediaTypeToString(int type) {
        switch (type) {
            case 1:
                return "IMAGE";
            case 2:
                return "VIDEO";
            case 3:
                return "STREAM";
            default:
                return "null";
        }
    }

    /**
     * Same table as networkTypeName, but unknown codes give the text null.
     */
    public static String networkTypeToString(int type) {
        switch (type) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    public static String appToString(int app) {
        switch (app) {
            case 1:
                return "FABULOUS";
            case 2:
                return "SHAPE";
            case 3:
                return "ELIXIR";
            case 4:
                return "MIND";
            case 5:
                return "TIME";
            case 6:
                return "KIDS";
            case 7:
                return "AMBIANCE";
            default:
                return "null";
        }
    }

    /**
     * Matching is exact and case-sensitive: pad gives 1, reflect 2, repeat 3; null throws a
     * NullPointerException and other names an IllegalArgumentException.
     */
    public static int gradientSpreadValueOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("pad")) {
            return 1;
        }
        if (name.equals("reflect")) {
            return 2;
        }
        if (!name.equals("repeat")) {
            throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread.".concat(name));
        }
        return 3;
    }

    /**
     * Accepts only the exact upper-case names IMAGE, VIDEO and STREAM, so lower-case image is
     * rejected with an IllegalArgumentException.
     */
    public static int mediaTypeValueOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("IMAGE")) {
            return 1;
        }
        if (name.equals("VIDEO")) {
            return 2;
        }
        if (!name.equals("STREAM")) {
            throw new IllegalArgumentException("No enum constant co.sylavik.shared.feature.zentetor.domain.model.ContentPageMediaType."
                    .concat(name));
        }
        return 3;
    }
}
