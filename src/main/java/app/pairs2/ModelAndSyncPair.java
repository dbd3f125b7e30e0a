/*
 * Bundles a DailyRandomStore with a NowSource in two final public fields, so the pair can be
 * passed around as one value.
 */
package app.pairs2;

import editorial2.DailyRandomStore;

import app.datetime.NowSource;

public final class ModelAndSyncPair {
    public final DailyRandomStore model;
    public final NowSource syncState;

    public ModelAndSyncPair(DailyRandomStore model, NowSource syncState) {
        this.model = model;
        this.syncState = syncState;
    }
}
