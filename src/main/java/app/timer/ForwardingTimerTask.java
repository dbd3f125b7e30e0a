/*
 * TimerTask that, each time its timer fires, calls a() on the delegate given at construction and
 * does nothing else.
 */
package app.timer;

import java.util.TimerTask;

public final class ForwardingTimerTask extends TimerTask {
    public final com.ironsource.mediationsdk.b.a_2 delegate;

    public ForwardingTimerTask(com.ironsource.mediationsdk.b.a_2 delegate) {
        this.delegate = delegate;
    }

    @Override public void run() {
        this.delegate.a();
    }
}
