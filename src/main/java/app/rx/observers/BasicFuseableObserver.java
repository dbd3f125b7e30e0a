package app.rx.observers;

/**
 * Base for observers that relay events to downstream and reuse the upstream's queue. offer always
 * throws, so values arrive only through that queue.
 */
public abstract class BasicFuseableObserver<T, R> implements tc0.c_2<T>, ad0.a_2<R> {
    public final tc0.c_2<? super R> downstream;
    public boolean done;
    public wc0.b_2 upstream;
    public ad0.a_2<T> queue;

    public BasicFuseableObserver(tc0.c_2<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void a() {
        this.upstream.a();
    }

    @Override
    public final void b() {
        // done makes termination one-shot. A second completion is ignored, and an error after
        // termination goes to id0.a_2.b instead of downstream.
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.b();
    }

    @Override
    public final void c(Throwable th) {
        if (this.done) {
            id0.a_2.b(th);
        } else {
            this.done = true;
            this.downstream.c(th);
        }
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final void d(wc0.b_2 disposable) {
        if (yc0.b_2.g(this.upstream, disposable)) {
            this.upstream = disposable;
            // queue is set only when the upstream disposable is also an ad0.a_2. clear and isEmpty
            // depend on it being set.
            if (disposable instanceof ad0.a_2) {
                this.queue = (ad0.a_2) disposable;
            }
            this.downstream.d(this);
        }
    }

    @Override
    public int f() {
        return defaultMode();
    }

    /**
     * Always 0. Subclasses may override f() to report another mode.
     */
    public final int defaultMode() {
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final boolean offer(R r) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
