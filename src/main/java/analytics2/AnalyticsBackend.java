/*
 * Contract for an analytics sink: flushing, setting the user id and user properties, and tracking
 * named events.
 */
package analytics2;

import analytics.Analytics;

public interface AnalyticsBackend {
    void flush();

    void setUserId(String str);

    void setUserProperty(String str, String str2);

    void trackEvent(String str, Analytics.EventProperties eventProperties);
}
