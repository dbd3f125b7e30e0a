// Stand-in for firebase-messaging's RemoteMessage (not served): an FCM message read from the
// delivery bundle's standard keys.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an FCM message from its delivery bundle: getters look up fixed keys, getPriority maps
 * "high" or "normal" to a constant, and getData caches the bundle's non-reserved string entries.
 */
public final class RemoteMessage {

    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("google.to");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getMessageType() {
        return bundle.getString("message_type");
    }

    public int getPriority() {
        String priority = bundle.getString("google.delivered_priority");
        if (priority == null) {
            priority = bundle.getString("google.priority");
        }
        if ("high".equals(priority)) {
            return PRIORITY_HIGH;
        }
        if ("normal".equals(priority)) {
            return PRIORITY_NORMAL;
        }
        return PRIORITY_UNKNOWN;
    }

    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }
}
