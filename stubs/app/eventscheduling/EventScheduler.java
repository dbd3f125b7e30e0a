// Stand-in for what datatransport's DefaultScheduler keeps private (its event store and work
// scheduler), which the copied persist-and-schedule step reads.
package app.eventscheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class EventScheduler {
    public final EventStore store;
    public final WorkScheduler workScheduler;

    public EventScheduler(EventStore store, WorkScheduler workScheduler) {
        this.store = store;
        this.workScheduler = workScheduler;
    }
}
