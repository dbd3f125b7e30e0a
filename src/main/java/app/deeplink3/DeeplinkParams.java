package app.deeplink3;

/**
 * How a deeplink is to be launched (the launcher's own parameters).
 */
public interface DeeplinkParams {
}
