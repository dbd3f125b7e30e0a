/*
 * Applies one badge flag, fixed at construction, to each NavigationItemView it is given; any other
 * argument type throws ClassCastException.
 */
package app.ui.lambdas;

import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;

import java.util.function.Consumer;

public final class BadgeStateConsumer implements Consumer {
    public final boolean badgeState;

    public BadgeStateConsumer(final boolean b) {
        this.badgeState = b;
    }

    @Override
    public final void accept(final Object o) {
        NavigationItemView itemView = (NavigationItemView) o;
        int initialIndex = BottomNavigationView.INITIAL_INDEX;
        itemView.setBadgeState(this.badgeState);
    }
}
