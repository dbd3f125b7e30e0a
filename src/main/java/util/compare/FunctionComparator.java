package util.compare;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Comparator that delegates to a two-argument function returning a number.
 */
public final class FunctionComparator implements Comparator {

    public final Function2 function;

    public FunctionComparator(Function2 function) {
        super();
        this.function = function;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // The function must return a Number; intValue truncates, so 0.5 becomes 0 and the pair
        // counts as equal.
        return ((Number)
                this.function.invoke(o1, o2)).intValue();
    }
}
