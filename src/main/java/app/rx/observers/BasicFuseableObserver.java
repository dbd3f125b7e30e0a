package app.rx.observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Base for observers that relay events to downstream and reuse the upstream's queue. offer always
 * throws, so values arrive only through that queue.
 */
public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
    public final Observer<? super R> downstream;
    public boolean done;
    public Disposable upstream;
    public QueueDisposable<T> queue;

    public BasicFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final void onComplete() {
        // done makes termination one-shot. A second completion is ignored, and an error after
        // termination goes to RxJavaPlugins.onError instead of downstream.
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        if (this.done) {
            RxJavaPlugins.onError(th);
        } else {
            this.done = true;
            this.downstream.onError(th);
        }
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            // queue is set only when the upstream disposable is also a QueueDisposable. clear and isEmpty
            // depend on it being set.
            if (disposable instanceof QueueDisposable) {
                this.queue = (QueueDisposable) disposable;
            }
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public int requestFusion(int mode) {
        return defaultMode();
    }

    /**
     * Always 0. Subclasses may override requestFusion to report another mode.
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
