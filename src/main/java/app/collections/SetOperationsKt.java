/*
 * Set helpers that each build a new LinkedHashSet and leave the input unchanged: one drops an
 * element, one adds every element of an iterable, and one adds a single element. The input's
 * iteration order is kept, and new elements follow it.
 */
package app.collections;

import text.StringUtils;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SetOperationsKt extends StringUtils {
    public static final LinkedHashSet minus(Set set, Object t) {
        // mapCapacity sizes the backing table for the expected count, so the table does not need
        // to grow while filling.
        LinkedHashSet result = new LinkedHashSet(MapsKt.mapCapacity(set.size()));
        boolean removed = false;
        for (Object element : set) {
            boolean add = true;
            // only the first element equal to t is left out
            if (!removed && Intrinsics.areEqual(element, t)) {
                removed = true;
                add = false;
            }
            if (add) {
                result.add(element);
            }
        }
        return result;
    }

    public static final LinkedHashSet plus(Set set, Iterable iterable) {
        // The size is known only for a Collection; for any other Iterable the table is sized for
        // twice the set, e.g. a 5-element set gets room for 10.
        Integer size = iterable instanceof Collection ? Integer.valueOf(((Collection) iterable).size()) : null;
        LinkedHashSet result = new LinkedHashSet(MapsKt.mapCapacity(size != null ? set.size() + size.intValue() : set.size() * 2));
        result.addAll(set);
        CollectionsKt.toCollection(iterable, result);
        return result;
    }

    public static final LinkedHashSet plusElement(Set set, Object t) {
        LinkedHashSet result = new LinkedHashSet(MapsKt.mapCapacity(set.size() + 1));
        result.addAll(set);
        // If t is already present, the result is just an ordered copy of the input.
        result.add(t);
        return result;
    }
}
