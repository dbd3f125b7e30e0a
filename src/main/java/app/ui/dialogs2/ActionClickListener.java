/*
 * Click handler for the FAB controller's ritual bubble, whose behavior is fixed by the action code
 * given at construction.
 */
package app.ui.dialogs2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final MainFabController owner;

    public ActionClickListener(MainFabController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 closes the bubble. Every other value opens the bubble's ritual.
        switch (action) {
            case 0:
                owner.hideBubble();
                // Returning here keeps the close action from also opening the ritual.
                return;
            default:
                owner.bubblePresenter.openRitual();
        }
    }
}
