/*
 * Carries one long timestamp in a field that, unlike the duration holder's, stays mutable.
 */
package app.interstitial3;

public final class TimeHolder {

    public long timestamp;

    public TimeHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
