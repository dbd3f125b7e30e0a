package app.tabs;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.List;

/**
 * Which bottom tab is selected. A selection asked for before the tabs are known, or while no
 * listener is attached, waits in requestedTab and is resolved when the tabs arrive or the view
 * becomes active again (resolveNewTabSelection, under lock).
 */
public final class TabsSelectionManager {
    public final Object lock = new Object();
    /** The current tabs; null until they are known. */
    public List<Tab> tabs;
    public TabSelectionListener listener;
    public Tab selectedTab;
    /** A selection that could not be carried out yet. */
    public Tab requestedTab;

    public void select(Tab tab) {
        TabSelectionListener current;
        synchronized (lock) {
            current = listener;
            if (current == null || tabs == null || !tabs.contains(tab)) {
                requestedTab = tab;
                return;
            }
            requestedTab = null;
        }
        current.onTabSelectionRequested(tab);
    }

    /**
     * The tab to select for the given tab list: a waiting request that the list holds, else the
     * home tab (or the first one) when the selected tab is gone; null keeps the current selection.
     * Call under manager.lock.
     */
    public static Tab resolveNewTabSelection(TabsSelectionManager manager, List<Tab> tabs) {
        if (tabs == null || tabs.isEmpty()) {
            return null;
        }
        Tab requested = manager.requestedTab;
        if (requested != null && tabs.contains(requested)) {
            manager.requestedTab = null;
            return requested;
        }
        if (manager.selectedTab == null || !tabs.contains(manager.selectedTab)) {
            return tabs.contains(Tab.HOME) ? Tab.HOME : tabs.get(0);
        }
        return null;
    }
}
