package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

/**
 * Handles the bidirectional translation between {@link DeliveryPriority} and integer values.
 */
public final class PriorityMapping {

    public static final SparseArray<Priority> priorityByValue;
    public static final HashMap<Priority, Integer> valueByPriority;

    static {
        priorityByValue = new SparseArray<>();
        valueByPriority = new HashMap<>();

        // Values must stay distinct; a repeated value keeps only one priority in the reverse map.
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // HashMap order is unsorted; SparseArray.append falls back to a normal put when a key is
        // not above the last, so the order does not matter.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * @param priority The priority to map to an integer value.
     * @return the integer value corresponding to the priority.
     */
    public static int toValue(Priority priority) {
        Integer value = valueByPriority.get(priority);

        if (value == null) {
            // Any priority not put above, including null, ends here.
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    /**
     * @param value The integer value corresponding to a priority.
     * @return the {@link DeliveryPriority} corresponding to the value.
     * @throws IllegalArgumentException if the value is not known.
     */
    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        // Only 0, 1 and 2 map back; for example, fromValue(3) throws.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
