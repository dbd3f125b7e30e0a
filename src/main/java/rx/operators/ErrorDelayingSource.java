/*
 * Completable that subscribes to a TimeoutSource and re-delivers its completion or error as a task
 * on the given scheduler. The inner observer is the Disposable handed downstream and also the
 * Runnable that gets scheduled. Its AtomicReference slot first receives the upstream Disposable
 * through setOnce, and then the scheduled task's Disposable through replace. The error field
 * carries the failure from onError to run().
 */
package rx.operators;

import app.scheduler2.HandlerScheduler;

import disposables.DisposableHelper;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;

/**
 * Re-delivers the completion or error of the upstream source on the scheduler.
 */
public final class ErrorDelayingSource extends io.reactivex.Completable {

    public final io.reactivex.Completable upstream;
    public final Scheduler scheduler;

    public ErrorDelayingSource(TimeoutSource timeoutSource, HandlerScheduler scheduler) {
        this.upstream = timeoutSource;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final CompletableObserver observer) {

        ErrorDelayingObserver parent = new ErrorDelayingObserver(observer, scheduler);
        upstream.subscribe(parent);
    }

    public static final class ErrorDelayingObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {

        private static final long serialVersionUID = 8571289934935992137L;

        public final Scheduler scheduler;

        public final CompletableObserver downstream;
        /**
         * Set in onError before scheduling, and read in run(), where non-null means the event to
         * deliver is an error.
         */
        public Throwable error;

        public ErrorDelayingObserver(CompletableObserver observer, Scheduler scheduler) {
            this.downstream = observer;
            this.scheduler = scheduler;
        }

        @Override
        public void onComplete() {
            // The Disposable returned for the scheduled run() is stored through replace, so
            // dispose() afterwards acts on the pending delivery.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        @Override
        public void onSubscribe(Disposable bcontroller) {

            // Downstream's onSubscribe is called only when setOnce accepts the Disposable, and
            // downstream receives this observer, not the upstream Disposable.
            if (DisposableHelper.setOnce(this, bcontroller)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void run() {
            Throwable ex = error;
            if (ex != null) {
                // The field is cleared before the error is delivered, so it no longer holds the
                // throwable.
                error = null;
                downstream.onError(ex);
            } else {
                // No stored error means the upstream completed normally.
                downstream.onComplete();
            }
        }
    }
}
