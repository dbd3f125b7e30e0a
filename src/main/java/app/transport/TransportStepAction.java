package app.transport;

import tasks.ValueHolder;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import callbacks.Consumer2;
import tasks.TaskCompletionSource;
import app.encoding.PayloadEncoding;
import app.eventlog.DroppedEvents;
import app.eventruntime.LoggedEvent;
import app.eventruntime.TransportContext;
import app.eventscheduling.EventScheduler;
import app.eventstore.EventStore;
import app.eventstore.StoreConfig;
import app.eventsync.SyncGuard;
import app.priority.PriorityMapping;
import app.tabs4.MultiTaskHandler;

import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.v_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

// Shared callback; which fields are used depends on the interface it is called through,
// and for ExoPlayer events on kind.
public final class TransportStepAction implements Consumer2, p_2.a_2, SyncGuard.CriticalSection, EventStore.Function {

    /**
     * Only invoke reads kind; the other entry points ignore it.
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
        // In this path first is the completion source, second the listener and third the url, as
        // FileUploadPresenter builds it.
        ValueHolder tcs = (ValueHolder) this.first;
        UploadPipeline.UploadListener listener = (UploadPipeline.UploadListener) this.second;
        TransportSource state = (TransportSource) value;
        // The source is completed for every state, before any action is posted.
        tcs.set(state);
        // The listener must be a SourceListener; any other UploadListener throws
        // ClassCastException.
        FileUploadPresenter.SourceListener cb = (FileUploadPresenter.SourceListener) listener;

        // Only a NETWORK source posts a follow-up action; CACHE just completes the source.
        if (state == TransportSource.NETWORK) {
            MultiTaskHandler task = new MultiTaskHandler(18);
            cb.presenter.withView(task);
        }
    }

    @Override
    public Object apply(Object value) {
        EventStore outer = (EventStore) this.first;
        LoggedEvent event = (LoggedEvent) this.second;
        TransportContext transportContext = (TransportContext) this.third;
        SQLiteDatabase db = (SQLiteDatabase) value;

        PayloadEncoding encoding = EventStore.ENCODING;
        // The size check uses the store's own database handle rather than db; page_size times
        // page_count is the file size, for example 4096 * 2500 = 10,240,000 bytes.
        long pageCount = outer.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long pageSize = outer.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
        StoreConfig configuration = outer.config;

        // Once the file reaches the limit, the event is counted as dropped and -1 is returned
        // instead of a row id; nothing is inserted.
        if (pageSize * pageCount >= configuration.getMaxStorageBytes()) {
            outer.recordDrop(1L, DroppedEvents.Reason.CACHE_FULL, event.getTransportName());
            return -1L;
        }

        Long contextId = EventStore.findContextId(db, transportContext);
        long contextId2;
        // An existing context row is reused; otherwise a new one is inserted with next_request_ms
        // 0.
        if (contextId != null) {
            contextId2 = contextId;
        } else {
            ContentValues values = new ContentValues();
            values.put("backend_name", transportContext.getBackendName());
            values.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
            values.put("next_request_ms", Integer.valueOf(0));
            if (transportContext.getExtras() != null) {
                // Extras are stored as Base64 text with flag 0 (DEFAULT); the column is left unset
                // when extras is null.
                values.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
            }
            contextId2 = db.insert("transport_contexts", null, values);
        }
        // The value is the maximum blob size in bytes.
        final int pages = configuration.getMaxBlobBytes();

        byte[] bytes = event.getEncodedPayload().bytes;
        // Payloads up to the limit are stored inline in events; larger ones leave payload empty
        // and are split into event_payloads rows.
        boolean inline = bytes.length <= pages;
        ContentValues values = new ContentValues();
        values.put("context_id", Long.valueOf(contextId2));
        values.put("transport_name", event.getTransportName());
        values.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
        values.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
        values.put("payload_encoding", event.getEncodedPayload().encoding.name);
        values.put("code", event.getCode());
        values.put("num_attempts", Integer.valueOf(0));
        values.put("inline", Boolean.valueOf(inline));
        values.put("payload", inline ? bytes : new byte[0]);
        long eventId = db.insert("events", null, values);
        if (!inline) {
            int i = 1;
            // The chunk count rounds up: 2500 bytes with a 1000-byte limit gives 3 chunks of 1000,
            // 1000 and 500 bytes.
            for (int seq = (int) Math.ceil((double) bytes.length / (double) pages); i <= seq; i++) {
                int bytesOfPrevSequences = (i - 1) * pages;
                // min clamps the last chunk to the end of the payload; sequence_num starts at 1.
                int bytesOfCurrentSequence = Math.min(i * pages, bytes.length);

                byte[] chunk = Arrays.copyOfRange(bytes, bytesOfPrevSequences, bytesOfCurrentSequence);

                ContentValues chunkValues = new ContentValues();
                chunkValues.put("event_id", Long.valueOf(eventId));
                chunkValues.put("sequence_num", Integer.valueOf(i));
                chunkValues.put("bytes", chunk);

                // Chunks reference eventId, so the events row has to be inserted first.
                db.insert("event_payloads", null, chunkValues);
            }
        }
        // Each metadata entry becomes one event_metadata row; an empty map adds none.
        for (Map.Entry<String, String> entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
            ContentValues metaValues = new ContentValues();
            metaValues.put("event_id", Long.valueOf(eventId));
            metaValues.put("name", entry.getKey());
            metaValues.put("value", entry.getValue());

            db.insert("event_metadata", null, metaValues);
        }
        // Row id of the inserted events row.
        return eventId;
    }

    @Override
    public void invoke(Object value) {
        // kind picks the call and the types that first, second and third are cast to; any kind
        // other than 1 or 2 takes the default branch.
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
    public Object run() {
        EventScheduler inner = (EventScheduler) this.first;
        TransportContext tc = (TransportContext) this.second;
        LoggedEvent evt = (LoggedEvent) this.third;

        // The event is persisted before work is scheduled for its context; the attempt count
        // starts at 1.
        inner.store.persist(tc, evt);

        int attempt = 1;
        inner.workScheduler.schedule(tc, attempt);

        // Returns null, so callers get no value from this critical section.
        return null;
    }
}
