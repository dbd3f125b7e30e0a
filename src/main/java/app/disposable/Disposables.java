package app.disposable;

import io.reactivex.disposables.Disposable;

/**
 * Holder of a shared disposable that is always disposed.
 */
public final class Disposables {

    /**
     * Shared instance that reports disposed from the start, so holders treat its work as already
     * finished and dispose is harmless.
     */
    public static final EmptyDisposable EMPTY = new EmptyDisposable();

    /**
     * A disposable that does nothing.
     * Always returns true for isDisposed() and does nothing when dispose() is called.
     */
    public static final class EmptyDisposable implements Disposable {
        @Override
        public final boolean isDisposed() {
            return true;
        }

        @Override
        public final void dispose() {
            // No-op
        }
    }
}
