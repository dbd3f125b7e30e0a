/*
 * Supplies a new IllegalStateException for a missing feed id on each call, without throwing it.
 */
package app.callbacks3;

import java.util.function.Supplier;

public final class MissingFeedIdSupplier implements Supplier {
    @Override
    public final Object get() {
        return new IllegalStateException("Creating CreatePostPresenter for SolneZo, but no feedId is present");
    }
}
