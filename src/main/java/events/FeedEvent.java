package events;

/**
 * An event of a feed, known by its id.
 */
public interface FeedEvent {
    Object id();
}
