// Stand-in for facebook-core's AppEventStore, which the served facebook-core keeps
// Kotlin-internal: keeps the events of a batch that could not be sent, per app. The SDK's own
// disk store is internal, so they are held in memory for the process.
package fbappevents;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppEventStore {

    private static final Map<AccessTokenAppIdPair, List<AppEvent>> persisted = new HashMap<>();

    private AppEventStore() {}

    public static synchronized void persistEvents(AccessTokenAppIdPair accessTokenAppIdPair, SessionEventsState appEvents) {
        List<AppEvent> events = persisted.get(accessTokenAppIdPair);
        if (events == null) {
            events = new ArrayList<>();
            persisted.put(accessTokenAppIdPair, events);
        }
        events.addAll(appEvents.getEventsToPersist());
    }
}
