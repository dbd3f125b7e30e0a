package app.collections;

import java.util.ArrayList;

/**
 * A list for the usual case of no or few elements: it starts without backing storage.
 */
public final class CompactList<E> extends ArrayList<E> {
    public CompactList() {
        super(0);
    }
}
