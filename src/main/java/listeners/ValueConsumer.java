package listeners;

/**
 * Receives one value, such as the result of a finished task or an event from a store.
 */
public interface ValueConsumer {
    void onEvent(Object value);
}
