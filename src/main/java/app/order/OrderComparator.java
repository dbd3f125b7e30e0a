package app.order;

import java.util.Comparator;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;

/**
 * kind selects the element type and the ordering; passing another type throws
 * ClassCastException.
 */
public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 5:
                // Remote skill tracks, oldest update first.
                return Long.compare(((RemoteDravoVio) o1).getUpdatedAt(), ((RemoteDravoVio) o2).getUpdatedAt());
            default:
                throw new IllegalArgumentException("Unknown comparator kind " + this.kind);
        }
    }
}
