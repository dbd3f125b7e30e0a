/*
 * Lists the operations the tab screen offers its presenter: showing or hiding tabs, icons, badges,
 * tooltips and loading, plus the hooks TabsPresenter calls on attach and on detach.
 */
package app.tabs.navigation;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.List;
import java.util.Map;

import mvp.View2;

public interface TabsView extends View2 {

    void setRefreshing(boolean refreshing);

    void showTabs(List<Tab> tabs);

    void hideTabs();

    void showTooltip(Tab tab, String tooltipText, boolean showDot);

    void onAttached();

    void showTabIcons(Map<Tab, String> tabToIcon);

    void selectTab(Tab tab);

    void hideLoading();

    void showBadges(Map<Tab, String> tabToStatus);

    void onStopped();

    void setTabBadge(Tab tab, boolean presenting);

}
