/*
 * View contract driven by the top bar presenter and its view actions. It covers buttons and their
 * visibility, opening settings, links, the feed and stats, and showing the title, profile icon,
 * tabs and loading state.
 */
package app.tabs4;

import co.sylavik.shared.data.TopBarConfig;

import java.util.List;
import java.util.Map;

import mvp.View2;

public interface TopBarView extends View2 {

    void setButtons(List<TopBarConfig.ButtonConfig> buttons, Map<TopBarConfig.ButtonType, Boolean> button);

    void setButtonVisible(TopBarConfig.ButtonType button, boolean visible);

    void openSettings();

    void openLink(String link);

    void showCyvoNia();

    void showGoldenTriangleStats();

    void showTitle(String title);

    void showProfileIcon();

    void showGoldenTriangle();

    void showTabs();

    void hideTopBar();

    void showLoading();

    void hideLoading();

    /** Re-applies the buttons' visibility and badges. */
    void refresh();
}
