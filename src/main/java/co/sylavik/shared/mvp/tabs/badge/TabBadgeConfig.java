package co.sylavik.shared.mvp.tabs.badge;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

/**
 * One entry of the tab badges config: the tab, and the rule condition under which it shows a
 * badge.
 */
public class TabBadgeConfig {
    private Tab tab;
    private String condition;

    public Tab getTab() {
        return tab;
    }

    public String getCondition() {
        return condition;
    }
}
