package app.disposable;

import disposable.core.AtomicDisposableRef;
import disposable.core.DisposedDisposable;

import io.reactivex.disposables.Disposable;

/**
 * Thread-safe container for a single disposable that can be replaced atomically.
 */
public final class SerialDisposable implements Disposable {
    public final AtomicDisposableRef state = new AtomicDisposableRef();

    @Override
    public final boolean isDisposed() {
        return state.isDisposed();
    }

    /**
     * Replaces the current disposable with a new one, disposing the previous one.
     * If this container is already disposed, the new disposable is immediately disposed.
     */
    public final void replace(Disposable next) {
        // Retries when another thread changes state between the read and compareAndSet. Once the
        // container is disposed, the incoming disposable is disposed instead of stored. A non-null
        // replaced one is disposed only after the swap succeeds.
        for (; ; ) {
            Disposable curr = (Disposable) this.state.get();
            if (curr == DisposedDisposable.INSTANCE) {
                next.dispose();
                return;
            }
            if (this.state.compareAndSet(curr, next)) {
                if (curr != null) {
                    curr.dispose();
                }
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        state.dispose();
    }
}
