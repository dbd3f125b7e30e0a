/*
 * Base for queue-style disposables that extend AtomicInteger to hold an integer state. offer
 * always throws UnsupportedOperationException.
 */
package app.rx.observers;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class FuseableQueue<T> extends AtomicInteger implements io.reactivex.internal.fuseable.QueueDisposable<T> {
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
