/*
 * Holds one Disposable in an atomic reference and disposes it at most once; dispose swaps in the
 * DisposedDisposable sentinel, which isDisposed then detects.
 */
package disposable.core;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

public final class AtomicDisposableRef extends AtomicReference<Disposable> implements Disposable {

    private static final long serialVersionUID = 995205034283130269L;

    @Override
    public boolean isDisposed() {
        return get() == DisposedDisposable.INSTANCE;
    }

    @Override
    public void dispose() {
        if (get() != DisposedDisposable.INSTANCE) {
            // getAndSet hands the prior value to only one of several racing callers, so that value
            // is disposed once.
            Disposable current = getAndSet(DisposedDisposable.INSTANCE);
            if (current != null && current != DisposedDisposable.INSTANCE) {
                current.dispose();
            }
        }
    }
}
