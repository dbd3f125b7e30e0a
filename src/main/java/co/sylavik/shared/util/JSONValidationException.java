package co.sylavik.shared.util;

/**
 * JSON that was read but whose object failed its validation.
 */
public class JSONValidationException extends RuntimeException {
    public JSONValidationException(String message) {
        super(message);
    }

    public JSONValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
