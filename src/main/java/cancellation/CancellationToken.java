package cancellation;

import java.util.concurrent.CancellationException;

/** Read side of a {@link CancellationTokenSource}: work checks it and stops once cancel was asked. */
public class CancellationToken {

    private final CancellationTokenSource source;

    CancellationToken(CancellationTokenSource source) {
        this.source = source;
    }

    public boolean isCancellationRequested() {
        return source.isCancellationRequested();
    }

    /** Runs the action when the source is cancelled, at once if it already is. */
    public void register(Runnable action) {
        source.register(action);
    }

    public void throwIfCancellationRequested() throws CancellationException {
        if (source.isCancellationRequested()) {
            throw new CancellationException();
        }
    }
}
