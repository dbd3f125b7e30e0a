// Stand-in for facebook-core's SessionEventsState, which the served facebook-core keeps
// Kotlin-internal: the events of one app that wait to be sent or are in flight.
package fbappevents;

import com.facebook.appevents.AppEvent;

import java.util.ArrayList;
import java.util.List;

public final class SessionEventsState {

    private final List<AppEvent> events = new ArrayList<>();

    public synchronized void addEvent(AppEvent event) {
        events.add(event);
    }

    public synchronized int getAccumulatedEventCount() {
        return events.size();
    }

    /** The events to keep for a later send; they leave this state. */
    public synchronized List<AppEvent> getEventsToPersist() {
        List<AppEvent> result = new ArrayList<>(events);
        events.clear();
        return result;
    }
}
