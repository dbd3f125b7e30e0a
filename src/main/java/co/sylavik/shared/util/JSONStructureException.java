package co.sylavik.shared.util;

/**
 * JSON that could not be read or written as the expected type.
 */
public class JSONStructureException extends RuntimeException {
    public JSONStructureException(String message) {
        super(message);
    }

    public JSONStructureException(String message, Throwable cause) {
        super(message, cause);
    }
}
