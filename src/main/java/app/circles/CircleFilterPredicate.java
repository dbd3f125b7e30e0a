/*
 * Filters elements by membership in one shared collection, with kind choosing how each element is
 * read and whether the test is inverted.
 */
package app.circles;

import circle.CircleConfig;

import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Filters map entries by key, circles by id, or values not in the collection.
 */
public final class CircleFilterPredicate implements Predicate {

    public final int kind;
    public final Collection items;

    public CircleFilterPredicate(int kind, Collection circles) {
        this.kind = kind;
        items = circles;
    }

    @Override
    public final boolean test(Object value) {
        int kind = this.kind;
        Collection items = this.items;
        switch (kind) {
            case 0:
                // Kind 0 expects Map.Entry elements and tests the key; other element types throw
                // ClassCastException.
                return items.contains(((Map.Entry) value).getKey());
            case 1:
                return items.contains(((CircleConfig) value).getId());
            default:
                {
                    // Any kind other than 0 or 1 negates: with items [a], value a gives false and
                    // b gives true.
                    return !items.contains(value);
                }
        }
    }
}
