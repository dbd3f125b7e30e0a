package mediautil;

/**
 * Takes the error a background step failed with.
 */
public interface ValueConsumer {
    void onError(Object exception);
}
