package tracking;

import android.app.Application;

import co.sylavik.shared.Ln;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of an event analytics service: events and user-property operations go through one worker
 * thread. This build has no analytics backend, so what would be uploaded is only logged.
 */
public class TrackingClient {
    /** Longer string values are cut to this length before they are sent. */
    public static final int MAX_STRING_LENGTH = 1024;

    public final String instanceName;
    public volatile boolean enabled;
    /** Set once activity lifecycle callbacks have been registered for this client. */
    public boolean callbacksRegistered;
    public String endpointUrl;
    /** The user the events are reported for; set on the worker thread. */
    public volatile String userId;
    public Application application;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public TrackingClient(String instanceName) {
        this.instanceName = instanceName;
    }

    /** Ready once enabled and attached to the application. */
    public final boolean isReady() {
        return enabled && application != null;
    }

    public final void attach(Application application) {
        this.application = application;
    }

    public final void runOnWorker(Runnable task) {
        worker.execute(task);
    }

    public final void logEvent(String eventName, JSONObject properties) {
        if (isReady()) {
            runOnWorker(() -> Ln.d("TrackingClient", "event %s for %s: %s", eventName, userId, properties));
        }
    }

    public final void identify(UserPropertyOperations operations) {
        if (isReady() && operations.operations.length() > 0) {
            runOnWorker(() -> Ln.d("TrackingClient", "identify %s", operations.operations));
        }
    }

    /** A copy of the properties with every string value cut to MAX_STRING_LENGTH. */
    public static JSONObject truncate(JSONObject properties) {
        JSONObject result = new JSONObject();
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                Object value = properties.get(key);
                if (value instanceof String && ((String) value).length() > MAX_STRING_LENGTH) {
                    value = ((String) value).substring(0, MAX_STRING_LENGTH);
                }
                result.put(key, value);
            } catch (JSONException e) {
                Ln.w("TrackingClient", e, "Cannot copy property %s", key);
            }
        }
        return result;
    }
}
