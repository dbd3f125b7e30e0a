/*
 * Pairs two ScreenConfigHolder instances as one ValueSource, keeping them in constructor order as
 * first and second.
 */
package app.storage;

import app.interstitial3.ScreenConfigHolder;

public final class DualSourceAdapter implements ValueSource {
    public final ScreenConfigHolder first;
    public final ScreenConfigHolder second;

    public DualSourceAdapter(ScreenConfigHolder screenConfigHolder, ScreenConfigHolder screenConfigHolder2) {
        this.first = screenConfigHolder;
        this.second = screenConfigHolder2;
    }
}
