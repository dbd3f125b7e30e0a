package co.sylavik.app.data.source.remote;

/**
 * The body that registers a device's messaging token with the backend.
 */
public final class DeviceFcmTokenBody {
    public final String token;

    public DeviceFcmTokenBody(String token) {
        this.token = token;
    }
}
