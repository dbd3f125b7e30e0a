package feed.member;

import java.util.Comparator;
import java.util.TreeSet;
import java.util.function.Supplier;

import query.QueryParam;

/**
 * Suppliers of fresh collections, chosen by kind. Kind 1 gives an empty set of query parameters
 * ordered and told apart by name, so of two parameters with one name the first added is kept.
 */
public final class SupplierFactory implements Supplier {
    public final int kind;

    public SupplierFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 1:
                return new TreeSet<QueryParam>(Comparator.comparing(QueryParam::getName));
            default:
                throw new IllegalStateException("SupplierFactory kind " + kind + " is not written");
        }
    }
}
