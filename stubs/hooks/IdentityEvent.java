// Stand-in for the Amplitude analytics connector's Identity (not served): user id, device id and
// user properties.
package hooks;

import java.util.Map;

public final class IdentityEvent {
    public final String userId;
    public final String deviceId;
    public final Map userProperties;

    public IdentityEvent(String userId, String deviceId, Map userProperties) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.userProperties = userProperties;
    }
}
