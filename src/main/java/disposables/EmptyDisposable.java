package disposables;

import queue.Queue;

/**
 * This is a stateless placeholder: poll always yields null, isEmpty is always true and offer
 * always throws.
 */
public enum EmptyDisposable implements Queue<Object> {
    INSTANCE,
    NEVER;

    @Override // rx.Disposable
    public final void dispose() {
    }

    @Override // rx.Disposable
    public final boolean isDisposed() {
        // INSTANCE stands for an already disposed resource; NEVER never is.
        return this == INSTANCE;
    }

    @Override // queue.Queue
    public final void clear() {
    }

    @Override // queue.Queue
    public final boolean offer(Object obj) {
        // Nothing may ever be enqueued into this placeholder.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override // queue.Queue
    public final Object poll() throws Exception {
        return null;
    }

    @Override // queue.Queue
    public final int size() {
        return 0;
    }

    @Override // queue.Queue
    public final boolean isEmpty() {
        return true;
    }
}
