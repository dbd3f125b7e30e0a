/*
 * Declares the operations a tab presenter offers its TabsView; TabsPresenter implements them, and
 * its badge, icon, tooltip and tutorial work starts from these calls.
 */
package app.tabs.navigation;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import mvp.BasePresenter;

public abstract class TabsPresenterBase extends BasePresenter<TabsView> {

    public abstract void loadTabs();

    public abstract void handleTooltipResult(TooltipStatus status);

    public abstract void onTabSelected(Tab tab);

    public abstract void handleTabAction(Tab tab);

    public abstract void refreshBadges();

    public abstract void checkTutorial();
}
