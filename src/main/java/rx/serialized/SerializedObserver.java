/*
 * Wraps a downstream Observer so that events arriving on several threads reach it one at a time. A
 * thread that finds no one emitting sets emitting and calls downstream directly. Threads that
 * arrive meanwhile append to a chunked queue under this object's lock, and the emitting thread
 * drains that queue after its own onNext until it finds it null. Once done is set, later values
 * and completions are dropped and later errors go to RxPlugins.reportError.
 */
package rx.serialized;

import emissions.ChunkedQueue;
import emissions.Notification;

import rx.support.RxPlugins;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import disposables.DisposableHelper;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    /**
     * Set in onSubscribe; dispose and isDisposed need it to have been set first.
     */
    public Disposable upstream;

    /**
     * Guarded by this object's lock; it is true while one thread owns delivery to downstream.
     */
    public boolean emitting;
    /**
     * Null when nothing is pending. Each chunk has five slots: four items and, in slot 4, a link
     * to the next chunk.
     */
    public ChunkedQueue<Object> queue;
    /**
     * Volatile so the unlocked check at the start of each method sees a termination made on
     * another thread; it is checked again under the lock.
     */
    public volatile boolean done;

    public SerializedObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            // Downstream gets this wrapper rather than d, so its dispose calls pass through here.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.isDisposed();
    }

    /**
     * A null value becomes an error routed through onError, after upstream.dispose(), so it is serialized like
     * any other error.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onNext(T value) {
        if (done) {
            return;
        }
        if (value == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed"
                    + " in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            // Another thread may have terminated between the unlocked check and taking the lock.
            if (done) {
                return;
            }
            if (emitting) {
                ChunkedQueue<Object> q = this.queue;
                if (q == null) {
                    q = new ChunkedQueue<Object>();
                    this.queue = q;
                }
                int index = q.lastChunkSize;
                // lastChunkSize counts the filled item slots of the last chunk, e.g. the fifth
                // queued value finds 4 there and goes to index 0 of a new chunk.
                if (index == 4) {
                    // the last chunk is full: link a new one through its last slot
                    Object[] chunk = new Object[5];
                    q.lastChunk[4] = chunk;
                    q.lastChunk = chunk;
                    index = 0;
                }
                q.lastChunk[index] = value;
                q.lastChunkSize = index + 1;
                return;
            }
            emitting = true;
        }

        // Called outside the lock so other threads can keep queueing while downstream runs.
        downstream.onNext(value);

        // deliver whatever was queued by other threads in the meantime
        for (; ; ) {

            ChunkedQueue<Object> q;

            synchronized (this) {
                // Takes the whole queue and clears the field, so new arrivals start a fresh queue.
                // Finding it null clears emitting under the same lock, so a racing onNext either
                // queued before this point or sees emitting false and delivers itself.
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            Observer<? super T> observer = downstream;
            boolean terminated = false;
            Object[] chunk = q.firstChunk;
            chunks:
            while (chunk != null) {
                // A null slot ends a partly filled chunk, e.g. six queued values are read as four
                // from the first chunk and two from the second.
                for (int i = 0; i < 4; i++) {
                    Object item = chunk[i];
                    if (item == null) {
                        break;
                    }
                    if (item == Notification.COMPLETE) {
                        observer.onComplete();
                        terminated = true;
                        // The drain ends here with emitting still true; done is already set, so no
                        // later call delivers anything.
                        break chunks;
                    } else if (item instanceof Notification.ErrorEntry) {
                        observer.onError(((Notification.ErrorEntry) item).error);
                        terminated = true;
                        break chunks;
                    } else if (item instanceof Notification.DisposableEntry) {
                        observer.onSubscribe(null);
                    } else {
                        observer.onNext((T) item);
                    }
                }
                chunk = (Object[]) chunk[4];
            }

            if (terminated) {
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        // A second terminal error cannot reach downstream, so it is reported globally.
        if (done) {
            RxPlugins.reportError(e);
            return;
        }
        boolean reportError = false;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                // Another thread owns delivery, so the error is left in the queue for that thread
                // to deliver.
                if (emitting) {
                    done = true;
                    ChunkedQueue<Object> q = this.queue;
                    if (q == null) {
                        q = new ChunkedQueue<Object>();
                        this.queue = q;
                    }
                    // the error takes the first slot so it is delivered before anything still queued
                    q.firstChunk[0] = new Notification.ErrorEntry(e);
                    return;
                }
                // Taking emitting stops any other delivery from starting before downstream.onError
                // runs outside the lock.
                done = true;
                emitting = true;
            }
        }
        if (reportError) {
            RxPlugins.reportError(e);
            return;
        }

        downstream.onError(e);
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // done is set now so that later calls are rejected; the COMPLETE entry ends delivery when the drain reaches it.
            if (emitting) {
                done = true;
                ChunkedQueue<Object> q = this.queue;

                if (q == null) {
                    q = new ChunkedQueue<Object>();
                    this.queue = q;
                }
                Notification complete = Notification.COMPLETE;
                int index = q.lastChunkSize;
                // Appended after the queued values, so they reach downstream first, e.g. with two
                // values queued it lands at index 2.
                if (index == 4) {
                    Object[] chunk = new Object[5];
                    q.lastChunk[4] = chunk;
                    q.lastChunk = chunk;
                    index = 0;
                }
                q.lastChunk[index] = complete;
                q.lastChunkSize = index + 1;
                return;
            }
            // As in onError, this claims delivery before calling downstream outside the lock.
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }
}
