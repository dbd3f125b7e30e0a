/*
 * Timeline event subtype that carries no data at all.
 */
package app.event;

public final class NoneEvent extends TimelineEvent {

    public NoneEvent() {
    }
}
