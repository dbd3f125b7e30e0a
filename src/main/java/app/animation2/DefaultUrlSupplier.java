package app.animation2;

import java.util.Collection;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Gives a fresh stream over the same items on each get(), for callers that need to run several
 * terminal operations over them.
 */
public final class DefaultUrlSupplier implements Supplier<Stream> {
    public final Collection items;
    public final int kind;

    public DefaultUrlSupplier(Collection items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Stream get() {
        return items.stream();
    }
}
