package app.analytics;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import o80.a_2;
import o80.b_2;
import p80.x_2;

/**
 * Implements {@link b_2} to receive events and forwards them, formatted as JSON,
 * to the registered listener.
 */
public final class JsonEventForwarder implements EventListener, b_2 {

    public a_2 listener;

    @Override
    public void onEvent(Bundle bundle, String eventName) {
        // Read once; the listener may be replaced through c at any time.
        a_2 listener = this.listener;
        if (listener != null) {
            try {
                // Sends "$A$:" plus the JSON, e.g. "$A$:{"name":"x","parameters":{}}"; a
                // JSONException drops the event silently.
                listener.a("$A$:" + toJson(bundle, eventName));
            } catch (JSONException e) {
                // Ignore
            }
        }
    }

    @Override
    public void c(x_2 listener) {
        // Events that arrive before a listener is set are dropped, not queued.
        this.listener = listener;
    }

    /**
     * Converts an analytics event into a JSON string.
     *
     * @param bundle    Any number of arbitrary parameters to include with this event.
     * @param eventName The name to associate with this event.
     * @return The analytics event as a JSON string
     */
    public static String toJson(Bundle bundle, String eventName)
            throws JSONException {
        JSONObject json = new JSONObject();

        JSONObject params = new JSONObject();

        // Bundle must be non-null; each of its keys becomes one entry of "parameters".
        for (String key : bundle.keySet()) {
            params.put(key, bundle.get(key));
        }

        json.put("name", eventName);
        json.put("parameters", params);

        return json.toString();
    }
}
