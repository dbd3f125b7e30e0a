/*
 * Completable that has no upstream and completes its observer after a fixed delay of 2000 in the
 * given TimeUnit, scheduled on the given scheduler. The inner TimeoutObserver is both the
 * Disposable given downstream and the Runnable scheduled, and its AtomicReference slot holds the
 * scheduled task.
 */
package rx.operators;

import disposables.DisposableHelper;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;

/**
 * Completes the observer once the delay has elapsed on the scheduler.
 */
public final class TimeoutSource extends io.reactivex.Completable {

    public TimeoutSource(TimeUnit unit, Scheduler scheduler) {
        // Fixed at 2000 whatever the unit: with TimeUnit.MILLISECONDS that is 2 seconds, and with
        // TimeUnit.SECONDS it is 2000 seconds.
        this.timeoutMillis = 2000L;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    public final long timeoutMillis;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    @Override
    public void subscribeActual(CompletableObserver observer) {

        TimeoutObserver parent = new TimeoutObserver(observer);
        // onSubscribe runs before scheduling, so downstream holds the Disposable before any timer
        // exists.
        observer.onSubscribe(parent);

        DisposableHelper.replace(parent, scheduler.scheduleDirect(parent, timeoutMillis, unit));
    }

    public static final class TimeoutObserver extends AtomicReference<Disposable> implements Disposable, Runnable {
        private static final long serialVersionUID = 3167244060586201109L;

        public final CompletableObserver downstream;

        public TimeoutObserver(CompletableObserver observer) {
            this.downstream = observer;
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
        public void run() {
            // Completion is unconditional, so stopping it depends on the scheduled task being
            // disposed before it runs.
            downstream.onComplete();
        }
    }
}
