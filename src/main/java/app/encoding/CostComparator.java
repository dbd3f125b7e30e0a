/*
 * Orders encoding states by ascending cost in bits, so the cheapest comes first.
 */
package app.encoding;

import java.util.Comparator;

public final class CostComparator implements Comparator<EncodingState> {
    @Override
    public int compare(EncodingState a, EncodingState b) {
        return a.cost - b.cost;
    }
}
