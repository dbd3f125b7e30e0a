package app.inappmessage;

import app.ui.util.DebouncedClickListener;

/** Posted after a debounced click: opens the shared click gate again (kind 1). */
public final class BackgroundTask2 implements Runnable {

    public final int kind;

    public BackgroundTask2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        DebouncedClickListener.gate.enabled = true;
    }
}
