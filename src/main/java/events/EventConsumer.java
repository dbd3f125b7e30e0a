package events;

/**
 * A callback that takes an event or an error (onFailure), or maps a loaded item to content or a
 * task (fetchContent).
 */
public interface EventConsumer<T> {

    void onFailure(T event);

    Object fetchContent(T item);
}
