/*
 * Reacts to joined-circle changes by reloading the provider's cached tabs, but only when the
 * change flips whether any circle in the list matches the filter.
 */
package tabs;

import app.circles.data.JoinedCircleCache;
import app.circles5.JoinedCirclesStorage;
import app.injection.OperationFilter;

import co.sylavik.shared.Ln;

import java.util.List;

public final class CirclesChangeListener implements JoinedCirclesStorage.JoinedCirclesChangedListener {
    public final TabsProviderImpl tabs;

    public CirclesChangeListener(TabsProviderImpl tabsProviderImpl) {
        this.tabs = tabsProviderImpl;
    }

    @Override // app.circles5.JoinedCirclesStorage.JoinedCirclesChangedListener
    public final void onJoinedCirclesChanged(List list, List list2) {
        TabsProviderImpl tabsProviderImpl = this.tabs;
        JoinedCircleCache joinedCircleCache = tabsProviderImpl.joinedCircles;
        joinedCircleCache.getClass();
        // The same filter runs on the first list and on the second; an empty list gives false.
        boolean anyMatch = list.stream().anyMatch(new OperationFilter(8));
        JoinedCircleCache joinedCircleCache2 = tabsProviderImpl.joinedCircles;
        joinedCircleCache2.getClass();
        boolean anyMatch2 = list2.stream().anyMatch(new OperationFilter(8));
        Ln.d("TabsProviderImpl", "joinedCirclesChanged, wasVisible: %d, isVisible: %d", Integer.valueOf(list.size()), Integer.valueOf(list2.size()));
        // Example: a first list with one match and a second with none gives true versus false, so
        // the tabs reload; adding a circle that doesn't match leaves both results equal and skips
        // the reload.
        if (anyMatch != anyMatch2) {
            tabsProviderImpl.updateCachedTabs2();
        }
    }
}
