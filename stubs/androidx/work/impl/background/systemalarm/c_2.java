// Stand-in for WorkManager's DelayMetCommandHandler work step (private to work-runtime) as the
// app's merged runnable names it: b(step) has the handler process its work.
package androidx.work.impl.background.systemalarm;

public final class c_2 {
    public final DelayMetCommandHandler handler;

    public c_2(DelayMetCommandHandler handler) {
        this.handler = handler;
    }

    public static void b(c_2 step) {
        step.handler.handleProcessWork();
    }
}
