package app.inappmessage;

import app.ui.util.DebouncedClickListener;

/** Posted after a debounced click: opens the shared click gate again (kind 1). */
public final class ClickGateResetTask implements Runnable {

    public final int kind;

    public ClickGateResetTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        DebouncedClickListener.gate.enabled = true;
    }
}
