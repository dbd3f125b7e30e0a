/*
 * Reacts to the three outcomes of a tip shown over one bottom-bar tab. Each outcome reports
 * TooltipStatus.SUCCESS to the controller's tab presenter. Dismissal and cancellation also clear
 * tooltipShowing, and a tap on the target clears savedArguments and selects the tab.
 */
package app.tabs;

import android.view.View;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import app.animation4.ProgressFragment;

import app.tabs.navigation.TooltipStatus;

public final class TabViewListener extends ProgressFragment.TipClickAction {
    public final BottomNavigationController presenter;
    public final Tab tab;

    public TabViewListener(BottomNavigationController bottomNavigationController, Tab tab) {
        this.presenter = bottomNavigationController;
        this.tab = tab;
    }

    @Override
    public final void onDismissed() {
        this.presenter.tooltipShowing = false;
        this.presenter.tabPresenter.handleTooltipResult(TooltipStatus.SUCCESS);
    }

    @Override
    public final void onCancelled() {
        this.presenter.tooltipShowing = false;
        this.presenter.tabPresenter.handleTooltipResult(TooltipStatus.SUCCESS);
    }

    @Override
    public final void onTargetClicked(View view) {
        // Unlike the other two callbacks, this one leaves tooltipShowing unchanged.
        this.presenter.tabPresenter.handleTooltipResult(TooltipStatus.SUCCESS);
        this.presenter.savedArguments = null;
        this.presenter.tabsSelectionManager.select(this.tab);
    }
}
