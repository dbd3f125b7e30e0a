// Stand-in for firebase-sessions' SessionEvent (firebase-sessions is not in the build): the event
// type and its session values, as the app's datatransport transformer encodes them.
package sessions;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SessionEvent {
    public final String eventType;
    public final Map<String, Object> sessionData = new LinkedHashMap<>();

    public SessionEvent(String eventType) {
        this.eventType = eventType;
    }
}
