/*
 * The class implements four interfaces, and each one reads the three Object slots as different
 * types. As a Consumer2 it records a TransportSource and, for NETWORK, posts an action to the
 * upload presenter's view. As a Function it persists a transport event and returns its row id. As
 * the ExoPlayer listener it forwards the slots and the event to one of three static calls chosen
 * by kind. As a critical section it persists an event and schedules work. Slots of the wrong type
 * fail with ClassCastException.
 */
package app.transport;

import tasks.ValueHolder;

import callbacks.Consumer2;
import tasks.TaskCompletionSource;
import app.eventscheduling.EventScheduler;
import app.tabs4.MultiTaskHandler;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.v_2;

import java.util.function.Function;

// Shared callback; which fields are used depends on the interface it is called through,
// and for ExoPlayer events on kind.
public final class TransportStepAction implements Consumer2, p_2.a_2, SynchronizationGuard.CriticalSection, Function {

    /**
     * Only invoke reads kind: 1 and 2 each select a call, and any other value takes the default
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TransportStepAction(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void accept(Object value) {
        // In this path the first slot is the shared ValueHolder, and the second must be a
        // FileUploadPresenter.SourceListener; the third is not read.
        ValueHolder tcs = (ValueHolder) this.first;
        UploadPipeline.UploadListener listener = (UploadPipeline.UploadListener) this.second;
        TransportSource state = (TransportSource) value;
        // The source is stored for CACHE too, so callbacks sharing the holder always see it.
        tcs.set(state);
        FileUploadPresenter.SourceListener cb = (FileUploadPresenter.SourceListener) listener;

        // Only NETWORK posts a view action; CACHE just records the value.
        if (state == TransportSource.NETWORK) {
            MultiTaskHandler task = new MultiTaskHandler(18);
            cb.presenter.withView(task);
        }
    }

    @Override
    public Object apply(Object value) {
        // Slots in this path: first the event store, second the event, third its transport
        // context.
        SQLiteEventStore outer = (SQLiteEventStore) this.first;
        EventInternal event = (EventInternal) this.second;
        TransportContext transportContext = (TransportContext) this.third;
        // The store's public persist does the whole insert: it counts the event as dropped and
        // gives null once the store is full, else the persisted row.
        PersistedEvent persisted = outer.persist(transportContext, event);
        // Row id of the inserted events row, or -1 when nothing was inserted.
        return persisted == null ? -1L : persisted.getId();
    }

    @Override
    public void invoke(Object value) {
        // The event value is passed last in every branch; for example, kind 0 falls through to the
        // default call.
        switch (kind) {
            case 1:
                com.applovin.exoplayer2.a.a_2.N((com.applovin.exoplayer2.a.b_2.a_2) this.first, (ad_2) this.second,
                        (com.applovin.exoplayer2.j.h_2) this.third, (com.applovin.exoplayer2.a.b_2) value);
                return;
            case 2:
                com.applovin.exoplayer2.a.a_2.F((com.applovin.exoplayer2.a.b_2.a_2) this.first, (v_2) this.second,
                        (com.applovin.exoplayer2.c.h_2) this.third, (com.applovin.exoplayer2.a.b_2) value);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.L((com.applovin.exoplayer2.a.b_2.a_2) this.first,
                        (com.applovin.exoplayer2.h.j_2) this.second, (com.applovin.exoplayer2.h.m_2) this.third,
                        (com.applovin.exoplayer2.a.b_2) value);
        }
    }

    @Override
    public Object execute() {
        // Slots in this path: first the scheduler, second the transport context, third the event.
        EventScheduler inner = (EventScheduler) this.first;
        TransportContext tc = (TransportContext) this.second;
        EventInternal evt = (EventInternal) this.third;

        // The event is stored before work is scheduled, and the result of persist is discarded.
        inner.store.persist(tc, evt);

        // Scheduling starts at attempt 1.
        int attempt = 1;
        inner.workScheduler.schedule(tc, attempt);

        return null;
    }
}
