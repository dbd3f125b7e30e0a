package app.ui.util;

import android.view.View;

import app.inappmessage.ClickGateResetTask;

/**
 * A click listener that handles one click and then ignores clicks until the shared gate is enabled again.
 */
public interface DebouncedClickListener extends View.OnClickListener {
    /**
     * Interface fields are static. One gate is shared by every implementer, so a click on any view
     * blocks all the others.
     */
    ClickGate gate = new ClickGate();
    ClickGateResetTask resetTask = new ClickGateResetTask(1);

    final class ClickGate {
        public boolean enabled = true;
    }

    @Override
    default void onClick(View view) {
        if (gate.enabled) {
            // The gate is closed before the handler runs, so a click arriving during the handler
            // is ignored.
            gate.enabled = false;
            view.post(resetTask);
            onDebouncedClick(view);
        }
    }

    void onDebouncedClick(View view);
}
