// Stand-in for the state of datatransport's Uploader (transport-runtime keeps its event store and
// clock private): the store that records when a transport context may be called next, and the
// clock it reads.
package scheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

public final class WorkScheduler {
    public final EventStore eventStore;
    public final Clock clock;

    public WorkScheduler(EventStore eventStore, Clock clock) {
        this.eventStore = eventStore;
        this.clock = clock;
    }
}
