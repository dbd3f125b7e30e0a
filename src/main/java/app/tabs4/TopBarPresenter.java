/*
 * Abstract presenter contract for a TopBarView. Subclasses handle button clicks, tab selection,
 * the settings click and the tabs becoming ready.
 */
package app.tabs4;

import co.sylavik.shared.data.TopBarConfig;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import mvp.BasePresenter;

public abstract class TopBarPresenter extends BasePresenter<TopBarView> {

    public abstract void onButtonClicked(TopBarConfig.ButtonConfig buttonConfig);

    public abstract void onTabSelected(Tab nextTab);

    public abstract void onSettingsClicked();

    public abstract void onTabsReady();
}
