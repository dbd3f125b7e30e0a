package app.functional2;

/**
 * Represents an operation that does not return a result.
 */
public interface NoArgAction {

    /**
     * Performs this operation
     */
    void invoke();
}
