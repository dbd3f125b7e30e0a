package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import app.functional2.NoArgAction;

import io.reactivex.disposables.Disposable;


/**
 * Thread-safe disposable with atomic state management.
 * Ensures action is executed exactly once, even in concurrent scenarios.
 */
public final class AtomicDisposable implements Disposable {
    /**
     * Once disposed, state holds this shared sentinel; isDisposed compares by identity, so only
     * this instance marks the disposed state.
     */
    public static final DisposedSentinel DISPOSED = new DisposedSentinel();

    public final AtomicReference<NoArgAction> state;

    public AtomicDisposable(NoArgAction action) {
        this.state = new AtomicReference<>(action);
    }

    @Override
    public final boolean isDisposed() {
        return state.get() == DISPOSED;
    }

    @Override
    public final void dispose() {
        // The plain read skips the write when already disposed; getAndSet then hands the old
        // action to exactly one caller, so concurrent dispose calls run it at most once.
        NoArgAction current = state.get();
        if (current != DISPOSED) {
            // Atomically mark as disposed and get previous state
            NoArgAction previous = state.getAndSet(DISPOSED);

            // Execute action only if not already disposed
            if (previous != null && previous != DISPOSED) {
                previous.invoke();
            }
        }
    }

    public static final class DisposedSentinel implements NoArgAction {
        @Override
        public final void invoke() {
            // No-op sentinel action
        }
    }
}
