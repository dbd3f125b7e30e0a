/*
 * Source of tabs and of a tab-to-tab map, both delivered as Tasks, with listeners to be told when
 * the tabs change.
 */
package tabs;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.List;
import java.util.Map;

import tasks.Task;

public interface TabsProvider {

    interface Listener {
        void onTabsChanged();
    }

    Task<List<Tab>> getTabs();

    void removeListener(Listener listener);

    Task<Map<Tab, Tab>> getTabMap(List<Tab> tabs);

    void addListener(Listener listener);
}
