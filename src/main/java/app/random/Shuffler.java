/*
 * Builds every ordering of an array by recursive swapping and appends each ordering as a new list.
 */
package app.random;

import java.util.ArrayList;

public final class Shuffler {

    public static void permute(int index, Object[] items, ArrayList permutations) {
        // With one position left, the current order is complete and is copied. For example, three
        // items give six lists. An empty array gives none, because the index never equals -1 and
        // the loop does not run.
        if (index == items.length - 1) {
            ArrayList permutation = new ArrayList();
            for (Object item : items) {
                permutation.add(item);
            }
            permutations.add(permutation);
            return;
        }
        for (int j = index; j < items.length; j++) {
            Object swapped = items[j];
            items[j] = items[index];
            items[index] = swapped;
            permute(index + 1, items, permutations);
            // Swapping back restores the order before the next choice at this index. Without it,
            // later branches would start from a scrambled array.
            Object restored = items[j];
            items[j] = items[index];
            items[index] = restored;
        }
    }
}
