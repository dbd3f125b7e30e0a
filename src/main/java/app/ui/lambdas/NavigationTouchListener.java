/*
 * Feeds every touch to the gesture detector first, so taps still reach it, then decides whether to
 * consume the event.
 */
package app.ui.lambdas;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

public final class NavigationTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public final BottomNavigationView navigation;

    public NavigationTouchListener(BottomNavigationView navigation, GestureDetector gestureDetector) {
        this.navigation = navigation;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final int kind = BottomNavigationView.INITIAL_INDEX;
        this.gestureDetector.onTouchEvent(event);
        // Touches on the central tab are consumed when the navigation intercepts it.
        boolean passThrough;
        int index;
        // The tab lookup runs only when a central tab exists. An index of -1 means the touch hit
        // no tab, and the event is passed on.
        if (this.navigation.hasCentralTab && (index = this.navigation.getTabIndexAt(event)) != -1) {
            passThrough = this.navigation.tabs.get(index).tab != Tab.CENTRAL;
        } else {
            passThrough = true;
        }
        // Returns true, consuming the touch, only for a hit on the CENTRAL tab.
        return !passThrough;
    }
}
