package app.callbacks;

import callbacks.Consumer2;

/**
 * Success side of a subscription whose result needs no further handling. Kind 7: the daily check's sync of all repositories: the sync has stored what it fetched,
 * so nothing is left to do; failures go to the error handler it is paired with.
 */
public final class SyncSuccessHandler implements Consumer2 {
    public final int kind;

    public SyncSuccessHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 7:
                return;
            default:
                throw new IllegalStateException("SyncSuccessHandler kind " + kind + " is not written");
        }
    }
}
