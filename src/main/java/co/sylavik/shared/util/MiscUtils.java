/*
 * Static helpers for bit flags, clamping, list comparison, filtering, and blocking until a Task
 * finishes.
 */
package co.sylavik.shared.util;

import tasks.Task;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class MiscUtils {

    public static boolean isFlagSet(int options) {
        // Tests only the bit worth 2: options 6 (binary 110) gives true, and 5 (binary 101) gives
        // false.
        return (options & 2) == 2;
    }

    public static float clamp(float value, float min, float max) {
        // When min exceeds max, min wins: clamp(5, 10, 0) is max(10, min(5, 0)) = 10.
        return Math.max (min, Math.min(value, max));
    }

    public static boolean listsEqual(List l1, List l2) {
        if (l1 == null && l2 == null) {
            return true;
        }
        boolean someNull = l1 == null || l2 == null;
        if (someNull) {
            return false;
        }
        if (l1.size() != l2.size()) {
            return false;
        }

        for (int i = 0; i < l1.size(); i++) {
            // Order matters, and elements of l1 must be non-null because equals is called on them.
            if (!l1.get(i).equals(l2.get(i))) {
                return false;
            }
        }

        return true;
    }

    public static ArrayList filter(Collection collection, Predicate predicate) {
        ArrayList result = new ArrayList<>();
        for (Object item : collection) {
            if (predicate.apply(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static Object findFirst(Collection collection, Predicate predicate) {
        for (Object item : collection) {
            if (predicate.apply(item)) {
                return item;
            }
        }
        // Null is also returned when the first matching item is itself null.
        return null;
    }

    public static boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }

    public static <T> T getResult(Task<T> task) throws Exception {
        // Blocks the caller. A faulted task rethrows its own error; a cancelled one throws a
        // RuntimeException wrapping CancellationException.
        task.waitForCompletion();
        if (task.isFaulted()) {
            throw task.getError();
        } else if (task.isCancelled()) {
            throw new RuntimeException(new CancellationException());
        }
        return task.getResult();
    }

    public static String fileNameOf(String path) {
        // Without a slash, lastIndexOf gives -1 and the whole path is returned; a trailing slash
        // gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
