package androidx.activity;

import java.util.List;

import app.ui.lambdas.TabItem;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

/**
 * The app's own small helpers under this name: finding a tab among tab items, and loading a class
 * by name without failing.
 */
public final class TabItemLookup {

    /** Index of the first item showing this tab, or -1 when no item does. */
    public static int indexOfTab(List<TabItem> items, Tab tab) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).tab == tab) {
                return i;
            }
        }
        return -1;
    }

    /** The class of that binary name from the loader, uninitialised, or null when it is absent. */
    public static Class<?> W(ClassLoader classLoader, String name) {
        try {
            return Class.forName(name, false, classLoader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
