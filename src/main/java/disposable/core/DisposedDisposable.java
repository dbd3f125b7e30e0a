/*
 * Single-instance sentinel that always reports disposed and whose dispose does nothing, marking a
 * reference as finished.
 */
package disposable.core;

import io.reactivex.disposables.Disposable;

public enum DisposedDisposable implements Disposable {
    INSTANCE;

    DisposedDisposable() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }

    @Override
    public void dispose() {
    }
}
