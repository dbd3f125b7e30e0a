package app.analytics;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

/**
 * Implements {@link BreadcrumbSource} to receive events and forwards them, formatted as JSON,
 * to the registered listener.
 */
public final class JsonEventForwarder implements EventListener, BreadcrumbSource {

    public BreadcrumbHandler listener;

    @Override
    public void onEvent(Bundle bundle, String eventName) {
        // Read once; the listener may be replaced through registerBreadcrumbHandler at any time.
        BreadcrumbHandler listener = this.listener;
        if (listener != null) {
            try {
                // Sends "$A$:" plus the JSON, e.g. "$A$:{"name":"x","parameters":{}}"; a
                // JSONException drops the event silently.
                listener.handleBreadcrumb("$A$:" + toJson(bundle, eventName));
            } catch (JSONException e) {
                // Ignore
            }
        }
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler listener) {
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
