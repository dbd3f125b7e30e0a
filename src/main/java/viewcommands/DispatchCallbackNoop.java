package viewcommands;

import callbacks.Consumer2;

/**
 * Error consumer that drops the error: kind 23 takes a failed ritual bubble refresh of the today
 * screen, which leaves the bubble as it was.
 */
public final class DispatchCallbackNoop implements Consumer2 {
    public final int kind;

    public DispatchCallbackNoop(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
    }
}
