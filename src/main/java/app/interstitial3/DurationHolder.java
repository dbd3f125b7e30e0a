/*
 * Carries one long duration in a final field set at construction.
 */
package app.interstitial3;

public final class DurationHolder {

    public final long duration;

    public DurationHolder(long duration) {
        this.duration = duration;
    }
}
