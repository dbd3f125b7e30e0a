/*
 * Runnable whose mode picks the work: mode 0 enforces a timeout on a future, and any other mode
 * forwards all three fields to a static call.
 */
package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

public final class DelayedAction implements Runnable {

    /** In timeout mode, the future to cancel at timeout */
    public final Object first;

    public final Object listener;

    /** The timeout in timeout mode */
    public final long delayMillis;
    public final int mode;

    @Override
    public final void run() {
        switch(mode) {
            case 0/*TIMEOUT*/: {
                Future future = (ListenableFuture) first;
                CallbackToFutureAdapter.Completer resolver = (CallbackToFutureAdapter.Completer) listener;
                // A future that already finished has beaten the timeout, so nothing is reported or
                // cancelled.
                if (future.isDone()) return;
                // The completer fails with a message that includes the delay, and then the future
                // is cancelled with interruption allowed.
                resolver.setException(new TimeoutException("Cannot complete surfaceList within " + this.delayMillis));
                future.cancel(true);
                return;
            }
            default:
                // The fields are passed in declaration order, with first cast to the target type.
                com.applovin.exoplayer2.m.n_2.a_2.j((com.applovin.exoplayer2.m.n_2.a_2) first, listener, delayMillis);
                return;
        }
    }

    public DelayedAction(Object first, Object listener, long delayMillis, int mode) {
        this.listener = listener;
        this.first = first;
        this.delayMillis = delayMillis;
        this.mode = mode;
    }

}
