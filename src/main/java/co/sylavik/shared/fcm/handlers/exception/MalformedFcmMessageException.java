package co.sylavik.shared.fcm.handlers.exception;

/** A push message lacks a required parameter or names an unknown entity. */
public class MalformedFcmMessageException extends Exception {

    public MalformedFcmMessageException(String message) {
        super(message);
    }
}
