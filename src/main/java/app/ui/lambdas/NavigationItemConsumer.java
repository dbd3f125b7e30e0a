/*
 * Tells each TabListener it receives that the navigation's selectedTab was reselected, reading
 * that tab when accept runs, not at construction.
 */
package app.ui.lambdas;

import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;

import java.util.function.Consumer;

public final class NavigationItemConsumer implements Consumer {

    public final BottomNavigationView navigation;

    public NavigationItemConsumer(BottomNavigationView navigation, boolean newTab) {
        this.navigation = navigation;
    }

    @Override
    public final void accept(Object object) {
        ((BottomNavigationView.TabListener)object).onTabReselected(this.navigation.selectedTab);
    }
}
