package reflect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The null and equality checks that compiled Kotlin code calls.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Throws a NullPointerException naming the expression when a platform call returned null.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(expression + " must not be null");
            sanitizeStackTrace(Intrinsics.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * Drops the frames up to and including the last one of the named class, so the trace starts at
     * the caller of the check.
     */
    public static <T extends Throwable> T sanitizeStackTrace(String classNameToDrop, T throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastIntrinsic = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        List<StackTraceElement> list = new ArrayList<>(Arrays.asList(stackTrace).subList(lastIntrinsic + 1, stackTrace.length));
        throwable.setStackTrace(list.toArray(new StackTraceElement[0]));
        return throwable;
    }
}
