/*
 * Static helpers that map small int codes to values or names, plus an extractor factory that
 * offers only an MP4 extractor. The check and map methods accept codes from 1 up and use throw
 * null, which raises a NullPointerException, for any code outside their range; backupStepName
 * instead returns the literal string "null". The other helpers are one-step shortcuts over a float
 * hash, a string builder, a stream filter, a layout writer and a map.
 */
package app.capture;

import java.util.HashMap;
import java.util.stream.Stream;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

import entries.EntryValue;
import app.injection.OperationFilter;
import layout.LayoutWriter;

public final class ConverterUtils implements ExtractorsFactory {

    @Override
    public Extractor[] createExtractors() {
        // Each call builds a new array and a new extractor, so callers never share an extractor
        // instance.
        return new Extractor[]{new Mp4Extractor()};
    }

    /**
     * Returns 1 through 4 unchanged; 0, 5 or a negative code throws NullPointerException.
     */
    public static int checkValue4(int value) {
        switch (value) {

            case 1:
            case 2:
            case 3:
            case 4:
                return value;
        }
        throw null;
    }

    /**
     * Codes 1 and 2 pass through but 3 becomes 4, so the result is never 3; checkValue3(3) returns
     * 4.
     */
    public static int checkValue3(int value) {
        switch (value) {

            case 1:
            case 2:
                return value;

            case 3:
                return 4;
        }
        throw null;
    }

    /**
     * Shifts codes 1 to 5 down by one, so 1 gives 0 and 5 gives 4; any other code throws.
     */
    public static long toLong(int value) {
        if (value == 1) {
            return 0;
        } else if (value == 2) {
            return 1;
        } else if (value == 3) {
            return 2;
        } else if (value == 4) {
            return 3;
        } else if (value == 5) {
            return 4;
        }

        throw null;
    }

    public static int combineHash(float value, int seed, int multiplier) {
        // Example: Float.hashCode(0f) is 0, so seed 7 and multiplier 31 give 217; larger products
        // wrap on int overflow.
        return (Float.hashCode(value) + seed) * multiplier;
    }

    /**
     * Appends after whatever the builder already holds, so the returned string includes earlier
     * content.
     */
    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * The stream stays lazy; nothing is filtered until a terminal operation runs on the result.
     */
    public static Stream filterByType(int type, Stream stream) {
        return stream.filter(new OperationFilter(type));
    }

    public static void configure(int tag, LayoutWriter writer, int field, EntryValue value) {
        writer.start(tag);
        writer.put(field, value);
    }

    public static void putEntry(com.ironsource.mediationsdk.adunit.b.d_2 factory, int first, int second, HashMap map,
            com.ironsource.mediationsdk.adunit.b.b_2 key) {
        map.put(key, factory.new a_2(first, second));
    }

    /**
     * Maps 1, 2 and 3 to UNKNOWN, SUCCESSFUL and FAILED; any other status throws before reaching
     * FAILED.
     */
    public static String statusName(int status) {
        if (status == 1) {
            return "UNKNOWN";
        } else if (status == 2) {
            return "SUCCESSFUL";
        } else if (status != 3) {
            throw null;
        }

        return "FAILED";
    }

    /**
     * Unlike the other mappers, an unknown step returns the string "null" instead of throwing.
     */
    public static String backupStepName(int step) {
        if (step == 1) {
            return "SIGN_IN_TO_BACKUP";
        } else if (step == 2) {
            return "GO_PREMIUM_TO_BACKUP";
        } else if (step == 3) {
            return "BACKUP_IN_PROGRESS";
        } else if (step == 4) {
            return "BACKUP_NOW";
        }

        return "null";
    }
}
