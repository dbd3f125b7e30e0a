package co.sylavik.shared.billing.restore;

/**
 * A purchase restore that could not go on: no purchase to restore, or one that could not be
 * turned into the app's purchase.
 */
public class RestoreException extends Exception {
    public RestoreException(String message) {
        super(message);
    }
}
