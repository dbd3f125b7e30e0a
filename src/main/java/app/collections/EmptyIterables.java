package app.collections;

import java.util.Collections;

/**
 * The shared empty iterable, for callers that must return one rather than null.
 */
public final class EmptyIterables {
    public static final Iterable EMPTY = Collections.emptyList();

    private EmptyIterables() {
    }
}
