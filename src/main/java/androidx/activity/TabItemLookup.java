package androidx.activity;

import java.util.List;

import app.ui.lambdas.TabItem;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

/**
 * The app's own helper for finding a tab among tab items.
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
}
