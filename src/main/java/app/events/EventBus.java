package app.events;

/**
 * The app's event bus, over which status changes are announced.
 */
public final class EventBus {
}
