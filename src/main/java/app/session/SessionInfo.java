package app.session;

/**
 * Read-only identifiers of the current session, with app version and locale.
 */
public interface SessionInfo {
    String sessionId();

    String userId();

    String deviceId();

    String appVersion();

    String locale();
}
