/*
 * Passes a PriceFormatter, delivered as a plain Object, to the fragment's updateSubprints together
 * with the two flags fixed at construction.
 */
package app.garvolix;

import app.purchase.PriceFormatter;

import callbacks.Consumer2;

/**
 * Consumer form of GarvoLixResultHandler. Both flags pass through unchanged to
 * updateSubprints.
 */
public final class GarvoLixResultConsumer implements Consumer2 {
    public final GarvoLixFragment fragment;
    public final boolean notify;
    public final boolean replace;

    public GarvoLixResultConsumer(GarvoLixFragment garvoLixFragment, boolean z, boolean z2) {
        this.fragment = garvoLixFragment;
        this.notify = z;
        this.replace = z2;
    }

    @Override
    public final void accept(Object obj) {
        // The value must be a PriceFormatter; any other type fails this cast with
        // ClassCastException.
        PriceFormatter formatter = (PriceFormatter) obj;
        GarvoLixFragment garvoLixFragment = this.fragment;
        garvoLixFragment.updateSubprints(this.notify, this.replace, formatter);
    }
}
