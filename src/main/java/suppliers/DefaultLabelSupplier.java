/*
 * Supplies a label freshly read on each get() call from the owner's labels.
 */
package suppliers;

import java.util.function.Supplier;

import editorial.EditorialCardMapper;

/** A card's default label; kind 1: the editorial infographic label. */
public final class DefaultLabelSupplier implements Supplier<String> {
    public final Object owner;
    public final int kind;

    public DefaultLabelSupplier(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String get() {
        // owner must be an EditorialCardMapper, or this cast throws ClassCastException.
        return ((EditorialCardMapper) owner).labels.infographicLabel;
    }
}
