/*
 * Turns a single tap on the bottom navigation into a tab selection by finding which tab lies under
 * the touch point.
 */
package app.ui.lambdas;

import android.view.GestureDetector;
import android.view.MotionEvent;

import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;

public final class NavigationTapListener extends GestureDetector.SimpleOnGestureListener
{
    public final BottomNavigationView navigation;

    public NavigationTapListener(final BottomNavigationView navigation) {
        this.navigation = navigation;
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent motionEvent) {
        int initialIndex = BottomNavigationView.INITIAL_INDEX;
        int index = this.navigation.getTabIndexAt(motionEvent);
        // An index of -1 means the tap hit no tab; the handler still returns true either way.
        if (index != -1) {
            this.navigation.selectTab(this.navigation.tabs.get(index).tab, true);
        }
        return true;
    }
}
