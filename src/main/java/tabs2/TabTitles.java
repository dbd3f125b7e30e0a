/*
 * Maps tabs to their title string keys and keeps a config pair and a web tab config entry as
 * public final fields.
 */
package tabs2;

import app.config4.ConfigFeedPair;
import app.webtab.WebTabConfigEntry;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.HashMap;

public final class TabTitles {
    /**
     * Tabs missing from this map, such as COACHING or ROUTINES, get null from get(), and CIRCLES
     * and CIRCLES_WELCOME share one key.
     */
    public static final HashMap<Tab, String> TAB_TITLE_KEYS = new HashMap<Tab, String>() {
        {
            put(Tab.EDITORIAL, "editorial_tab_title");
            put(Tab.EDITORIAL_1, "editorial_1_tab_title");
            put(Tab.EDITORIAL_2, "editorial_2_tab_title");
            put(Tab.CIRCLES, "circles_tab_title");
            put(Tab.CIRCLES_WELCOME, "circles_tab_title");
            put(Tab.JOURNEY, "journey_tab_title");
            put(Tab.HOME, "home_tab_title");
        }
    };

    public final ConfigFeedPair resources;
    public final WebTabConfigEntry tabStyles;

    public TabTitles(ConfigFeedPair resources,
                     WebTabConfigEntry tabStyles) {
        this.resources = resources;
        this.tabStyles = tabStyles;
    }
}
