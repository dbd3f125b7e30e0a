package emissions;

import io.reactivex.disposables.Disposable;

/**
 * Queue entries that stand for signals other than a value: completion, an error, a subscription.
 */
public enum Notification {
    COMPLETE;

    public static final class ErrorEntry {
        public final Throwable error;

        public ErrorEntry(Throwable error) {
            this.error = error;
        }
    }

    public static final class DisposableEntry {
        public final Disposable upstream;

        public DisposableEntry(Disposable upstream) {
            this.upstream = upstream;
        }
    }
}
