package defaults;

import android.os.Bundle;

import app.analytics.EventAwaiter;

/**
 * The event awaiter in place until analytics is available: the event is dropped and nothing waits.
 */
public final class IndexedAwaiter implements EventAwaiter {
    public final int kind;

    public IndexedAwaiter(int kind) {
        this.kind = kind;
    }

    @Override
    public void awaitEvent(Bundle bundle) {
    }
}
