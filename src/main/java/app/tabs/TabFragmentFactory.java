package app.tabs;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.LinkedHashMap;

/**
 * The bottom bar's per-tab look: the icon names and the labels the tabs presenter sent for the
 * configured tabs. The maps are replaced whole by BottomNavigationController.showTabIcons and
 * showBadges; a tab left out of them has no custom icon and no title.
 */
public final class TabFragmentFactory implements TabTitleProvider {
    public final LinkedHashMap<Tab, String> customTabIcons = new LinkedHashMap<>();
    public final LinkedHashMap<Tab, String> customTabNames = new LinkedHashMap<>();

    @Override
    public String getTitle(Tab tab) {
        return customTabNames.get(tab);
    }
}
