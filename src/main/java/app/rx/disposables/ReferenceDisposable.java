/*
 * A Disposable whose held value is cleared once and run as a Runnable at that moment; a null value
 * means it is disposed.
 */
package app.rx.disposables;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(T value) {
        super(value);
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet lets only one of several racing callers obtain the value and run it, and T
            // must be a Runnable for the cast below.
            T oldValue = getAndSet(null);
            if (oldValue != null) {
                Runnable r = (Runnable) oldValue;
                r.run();
            }
        }
    }

    public final boolean isDisposed() {
        return get() == null;
    }
}
