package co.sylavik.shared.mvp.tabs.badge;

import java.util.Collections;
import java.util.List;

/**
 * The remote config of tab badges (config_tab_badges): its id, the badge colour, and one entry
 * per tab that can show a badge.
 */
public class TabBadgeConfigs {
    private String id;
    private String color;
    private List<TabBadgeConfig> configs;

    public String getId() {
        return id;
    }

    public String getColor() {
        return color;
    }

    /** Never null: a config without entries gives an empty list. */
    public List<TabBadgeConfig> getConfigs() {
        return configs == null ? Collections.emptyList() : configs;
    }
}
