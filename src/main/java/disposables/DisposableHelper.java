/*
 * Helpers that keep a disposable in an AtomicReference, with the DISPOSED constant as a terminal
 * marker: once a reference holds it, later values are disposed instead of stored. Protocol errors
 * are reported through RxPlugins.reportError rather than thrown.
 */
package disposables;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

import rx.support.RxPlugins;

import io.reactivex.disposables.Disposable;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    @Override
    public boolean isDisposed() {
        return true;
    }

    public static void dispose(AtomicReference reference) {
        Disposable disposable = (Disposable) reference.get();
        DisposableHelper disposableHelper = DISPOSED;
        Disposable disposable2;
        // getAndSet lets only the caller that swaps DISPOSED in dispose the previous value, and a
        // null previous value is skipped.
        if (disposable != disposableHelper && (disposable2 = (Disposable) reference.getAndSet(disposableHelper)) != disposableHelper && disposable2 != null) {
            disposable2.dispose();
        }
    }

    public static void replace(AtomicReference reference, Disposable disposable) {
        Disposable disposable2;
        // The old value is replaced without being disposed. The loop retries when another thread
        // changes the reference between get and compareAndSet.
        do {
            disposable2 = (Disposable) reference.get();
            if (disposable2 == DISPOSED) {
                if (disposable != null) {
                    disposable.dispose();
                }
                return;
            }
        } while (!reference.compareAndSet(disposable2, disposable));
    }

    public static boolean setOnce(AtomicReference<Disposable> atomicReference, Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("d is null");
        } else if (atomicReference.compareAndSet(null, disposable)) {
            return true;
        } else {
            disposable.dispose();
            // The rejected item is always disposed; an error is reported only if the reference
            // held a live value rather than DISPOSED.
            if (atomicReference.get() != DISPOSED) {
                RxPlugins.reportError(new ProtocolViolationException("Disposable already set!"));
            }
            return false;
        }
    }

    public static boolean validate(Disposable disposable, Disposable disposable2) {
        if (disposable2 == null) {
            RxPlugins.reportError(new NullPointerException("next is null"));
            return false;
        } else if (disposable == null) {
            return true;
        } else {
            disposable2.dispose();
            RxPlugins.reportError(new ProtocolViolationException("Disposable already set!"));
            return false;
        }
    }

    @Override // rx.Disposable
    public final void dispose() {
    }
}
