package app.tabs;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

/**
 * Carries out the selections of the controller's TabsSelectionManager on its bottom bar, which
 * then tells the controller (onTabSelected).
 */
public final class TabsPresenterHolder implements TabSelectionListener {
    public final BottomNavigationController presenter;

    public TabsPresenterHolder(BottomNavigationController bottomNavigationController) {
        this.presenter = bottomNavigationController;
    }

    @Override
    public void onTabSelectionRequested(Tab tab) {
        presenter.getBinding().bottomNavigationView.selectTab(tab, false);
    }
}
