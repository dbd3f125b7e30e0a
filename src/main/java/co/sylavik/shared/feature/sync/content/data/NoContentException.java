package co.sylavik.shared.feature.sync.content.data;

/**
 * Thrown when fetched content parses to nothing, so the caller can tell "no content" (for
 * example, none in this language) from other failures.
 */
public class NoContentException extends RuntimeException {

    public NoContentException() {
        super("No content");
    }
}
