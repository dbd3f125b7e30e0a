/*
 * Captures an event time, an int and a long at construction; when invoked, it passes them to
 * EventListener.onPositionChanged.
 */
package app.dispatch3;

import com.google.android.exoplayer2.util.ListenerSet;

public final class TimedNotifier implements ListenerSet.Event {
    public final int eventTime;
    public final EventListener.EventTime positionMs;
    public final long oldPositionMs;

    /**
     * The int argument is stored in eventTime and sent as the window index; the first long is
     * stored as oldPositionMs and sent as the position.
     */
    public TimedNotifier(
            EventListener.EventTime instance,
            int eventTime,
            long i,
            long timeMs) {
        this.positionMs = instance;
        this.eventTime = eventTime;
        this.oldPositionMs = i;
    }

    @Override
    public final void invoke(Object arg0){
        EventListener instance = ( EventListener) arg0;
        instance.onPositionChanged(this.positionMs, this.eventTime, this.oldPositionMs);
    }
}
