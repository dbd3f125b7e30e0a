/*
 * Value object for a tab's analytics data, with equals and hashCode over all five fields through
 * null-safe Objects helpers.
 */
package app.editorial;

import java.util.Objects;

public final class EditorialTrackingInfo {
    public final String key;
    public final String url;
    public final String imageUrl;
    public final String deeplink;
    public final String label;

    /**
     * Parameter order is key, label, url, imageUrl, deeplink, which differs from the field order.
     * Callers must pass label second.
     */
    public EditorialTrackingInfo(String key, String label, String url, String imageUrl, String deeplink){
        this.key = key;
        this.url = url;
        this.imageUrl = imageUrl;
        this.deeplink = deeplink;
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EditorialTrackingInfo trackingInfo = (EditorialTrackingInfo) o;
        return Objects.equals(key, trackingInfo.key) &&
                Objects.equals(label, trackingInfo.label) &&
                Objects.equals(url, trackingInfo.url) &&
                Objects.equals(imageUrl, trackingInfo.imageUrl) &&
                Objects.equals(deeplink, trackingInfo.deeplink);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, label, url, imageUrl, deeplink);
    }
}
