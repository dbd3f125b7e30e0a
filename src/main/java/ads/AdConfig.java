/*
 * Immutable settings for one ad unit: network, unit id, placement, format and an optional
 * priority.
 */
package ads;

public final class AdConfig {

    public final String networkName;
    public final String adUnitId;
    public final String placement;
    public final String format;
    /**
     * Boxed, so callers may pass null when no priority applies.
     */
    public final Integer priority;

    public AdConfig(String networkName, String adUnitId, String placement, String format, Integer priority) {
        this.networkName = networkName;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.format = format;
        this.priority = priority;
    }

    public final String getPlacement() {
        return this.placement;
    }
}
