/*
 * Binds each NavigationItemView it receives to a new TabItem. The new item copies tab, title and
 * icon from the stored item but takes the stored position, e.g. 2.
 */
package app.ui.lambdas;

import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;

import java.util.function.Consumer;

public final class TabItemConsumer implements Consumer {

    public final TabItem tab;

    public final int position;

    public TabItemConsumer(TabItem tabItem, int i) {
        this.tab = tabItem;
        this.position = i;
    }

    @Override
    public final void accept(Object object) {
        int initialIndex = BottomNavigationView.INITIAL_INDEX;
        ((NavigationItemView) object).bind(new TabItem(this.tab.tab, this.tab.title, this.position, this.tab.icon));
    }
}
