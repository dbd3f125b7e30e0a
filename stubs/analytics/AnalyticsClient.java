// Stand-in for the Amplitude Android SDK's AmplitudeClient (not served) under the name the app's
// copy of its initialize job uses: the client's state. Nothing is ever sent.
package analytics;

import android.content.Context;

import hooks.IdentityHooks;

import java.util.UUID;

import okhttp3.Call;

public class AnalyticsClient {
    public final Context context;
    public final Object options;
    public final LocalStore database = new LocalStore();
    public final IdentityHooks hooks = new IdentityHooks();
    public volatile boolean initialized;
    public Call.Factory callFactory;
    public DeviceInfoCollector deviceInfo;
    public String apiKey;
    public String userId;
    public String deviceId;
    public boolean optOut;
    public long sessionId = -1L;
    public long previousSessionId = -1L;
    public long sequenceNumber;
    public long lastEventId = -1L;
    public long lastIdentifyId = -1L;
    public long lastEventTime = -1L;

    public AnalyticsClient(Context context, String apiKey, Object options) {
        this.context = context;
        this.apiKey = apiKey;
        this.options = options;
    }

    /** The stored device id, or a new random one that is stored. */
    public String initializeDeviceId() {
        String stored;
        synchronized (database) {
            stored = (String) database.query("store", "device_id");
        }
        if (stored != null && !stored.isEmpty()) {
            return stored;
        }
        String id = UUID.randomUUID().toString() + "R";
        database.putString("device_id", id);
        return id;
    }

    /** The long stored under key, or defaultValue when there is none. */
    public long readLong(long defaultValue, String key) {
        Long value;
        synchronized (database) {
            value = (Long) database.query("long_store", key);
        }
        return value == null ? defaultValue : value;
    }
}
