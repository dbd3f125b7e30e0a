/*
 * Sends app analytics to Firebase Analytics. trackEvent copies each property into a Bundle:
 * Integer, Long and Double values stay numeric. Every other value, including null, becomes a
 * string that is capped at 100 characters. User properties and the user id are passed straight to
 * Firebase, and flush does nothing.
 */
package app.analytics3;

import android.content.Context;
import android.os.Bundle;

import analytics.Analytics;

import analytics2.AnalyticsBackend;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public final class FirebaseTracker implements AnalyticsBackend {
    public final FirebaseAnalytics firebase;

    public FirebaseTracker(Context context) {
        firebase = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public final void trackEvent(String eventName, Analytics.EventProperties properties) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Only these three boxed types stay numeric. A Float, Short or Boolean value falls
            // through to the string branch.
            if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else {
                String valueAsString = value != null ? value.toString() : null;
                // A null value is stored as an empty string rather than being left out, so the key
                // is always present in the Bundle.
                if (valueAsString == null) {
                    valueAsString = "";
                }
                // A 150-character value becomes its first 99 characters plus "…", 100 characters
                // in total. A value of exactly 100 characters is kept whole.
                if (valueAsString.length() > 100) {
                    String substring = valueAsString.substring(0, 99);
                    valueAsString = substring.concat("…");
                }
                bundle.putString(key, valueAsString);
            }
        }
        // The event name is passed unchanged; no length or character handling is done here.
        firebase.logEvent(eventName, bundle);
    }

    @Override
    public final void setUserProperty(String name, String value) {
        firebase.setUserProperty(name, value);
    }

    @Override
    public final void setUserId(String userId) {
        firebase.setUserId(userId);
    }

    @Override
    public final void flush() {}
}
