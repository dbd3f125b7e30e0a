package app.event;

/**
 * An entry of the ritual timeline; each kind of entry is a subclass with its own payload.
 */
public abstract class TimelineEvent {
}
