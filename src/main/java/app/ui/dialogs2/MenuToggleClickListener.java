/*
 * Handles a tap on the tertiary target by closing the host controller's floating action menu with
 * animation. The presenter's journeys callback is passed to closeAndRun instead of being called
 * directly.
 */
package app.ui.dialogs2;

import android.view.View;

import app.animation4.ProgressFragment;

import co.sylavik.app.ui.views.FloatingActionMenu;

public final class MenuToggleClickListener extends ProgressFragment.TipClickAction {
    public final MainFabController host;

    public MenuToggleClickListener(MainFabController mainFabController) {
        this.host = mainFabController;
    }

    @Override
    public final void onTargetClicked(View view) {
        // The menu is read from the controller at click time, so whichever menu it holds then is
        // closed.
        FloatingActionMenu floatingActionMenu = this.host.fabMenu;

        // Once the menu has closed, the tertiary (journeys) button's tap reaches the presenter.
        floatingActionMenu.closeAndRun(true, () -> this.host.presenter.onJourneysTapped());
    }
}
