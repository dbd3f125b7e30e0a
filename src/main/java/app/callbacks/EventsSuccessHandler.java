package app.callbacks;

import callbacks.Consumer2;

/**
 * Success side of a subscription whose result needs no further handling. Kind 7: the daily check's events fetch: the events continuation has stored the events,
 * so nothing is left to do; failures go to the error handler it is paired with.
 */
public final class EventsSuccessHandler implements Consumer2 {
    public final int kind;

    public EventsSuccessHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 7:
                return;
            default:
                throw new IllegalStateException("EventsSuccessHandler kind " + kind + " is not written");
        }
    }
}
