/*
 * One holder of a source object, a long and an extra object, serving four unrelated callback
 * interfaces; each method casts source and extra to the types it needs. execute records the next
 * call time for a transport context, attachCompleter queues a focus-and-metering start on the
 * controller's executor, invoke passes its values and the given state to a static helper, and then
 * hands the finished task, the long and the map to the handler's b method.
 */
package app.dispatch5;

import androidx.camera.core.FocusMeteringAction;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import scheduling.WorkScheduler;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class MultiCallback implements CallbackToFutureAdapter.Resolver, com.applovin.exoplayer2.l.p_2.a_2, SynchronizationGuard.CriticalSection, Continuation {
    /**
     * execute uses this as an offset added to the clock; the other methods pass it on as a
     * timestamp.
     */
    public final long startTime;
    public final Object source;
    public final Object extra;

    public MultiCallback(com.google.firebase.remoteconfig.internal.b_2 handler, long startTime, HashMap configs) {
        this.source = handler;
        this.startTime = startTime;
        this.extra = configs;
    }

    @Override
    public final Object execute() {
        WorkScheduler dailyWorker = (WorkScheduler) this.source;
        TransportContext dailyTask = (TransportContext) this.extra;
        // The long is an offset from the scheduler's clock: with the clock at 1000 and startTime
        // 500, the recorded next call time is 1500.
        long nextCallTime = dailyWorker.clock.getTime() + this.startTime;
        dailyWorker.eventStore.recordNextCallTime(dailyTask, nextCallTime);
        return null;
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer focusCompleter) {
        FocusMeteringController session = (FocusMeteringController) this.source;
        FocusMeteringAction action = (FocusMeteringAction) this.extra;
        long timestamp = this.startTime;
        session.getClass();
        FocusStartTask startTask = new FocusStartTask(timestamp, session, action, focusCompleter);
        // The start task runs on the controller's executor, not on the calling thread, and it
        // receives the completer.
        session.executor.execute(startTask);
        return "startFocusAndMetering";
    }

    @Override
    public final void invoke(Object state) {
        com.applovin.exoplayer2.a.b_2.a_2 source = (com.applovin.exoplayer2.a.b_2.a_2) this.source;
        long timestamp = this.startTime;
        com.applovin.exoplayer2.a.b_2 listener = (com.applovin.exoplayer2.a.b_2) state;
        com.applovin.exoplayer2.a.a_2.z(source, this.extra, timestamp, listener);
    }

    @Override
    public final Object then(Task result) {
        com.google.firebase.remoteconfig.internal.b_2 handler = (com.google.firebase.remoteconfig.internal.b_2) this.source;
        Map configs = (Map) this.extra;
        int[] errorCodes = com.google.firebase.remoteconfig.internal.b_2.j;
        return handler.b(this.startTime, result, configs);
    }

    /**
     * General constructor; source and extra must be of the types the interface method that will be
     * called expects.
     */
    public MultiCallback(Object source, long startTime, Object extra) {
        this.source = source;
        this.extra = extra;
        this.startTime = startTime;
    }
}
