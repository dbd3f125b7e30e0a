package app.ui.dialogs2;

import android.view.View;

import androidx.appcompat.widget.MenuActionCallback;

import app.animation4.ProgressFragment;

import co.sylavik.app.ui.views.FloatingActionMenu;

/**
 * Closes the FAB menu with animation and passes it a callback for the action this button triggers.
 */
public final class MenuToggleClickListener extends ProgressFragment.TipClickAction {
    public final MainFabController host;

    public MenuToggleClickListener(MainFabController mainFabController) {
        this.host = mainFabController;
    }

    @Override
    public final void onTargetClicked(View view) {
        FloatingActionMenu floatingActionMenu = this.host.fabMenu;

        floatingActionMenu.closeAndRun(true, new MenuActionCallback(this, 22));
    }
}
