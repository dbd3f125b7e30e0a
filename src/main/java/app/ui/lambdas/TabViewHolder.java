package app.ui.lambdas;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

/**
 * One tab slot of the bottom navigation: its view and the tab bound to it (null while unused).
 */
public final class TabViewHolder {
    public final NavigationItemView view;
    public Tab tab;

    public TabViewHolder(NavigationItemView view) {
        this.view = view;
    }
}
