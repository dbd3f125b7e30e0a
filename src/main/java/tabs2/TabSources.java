/*
 * Bundles the primary and secondary tab config sources with the web tab config entry as public
 * final fields; the constructor only assigns them.
 */
package tabs2;

import app.tabs2.CentralTabConfigSpec;
import app.tabs2.TabConfigDeps;
import app.webtab.WebTabConfigEntry;

public final class TabSources {
    public final TabConfigDeps primarySource;
    public final WebTabConfigEntry tabStore;
    public final CentralTabConfigSpec secondarySource;

    public TabSources(TabConfigDeps primarySource, WebTabConfigEntry tabStore,
                      CentralTabConfigSpec secondarySource) {
        this.primarySource = primarySource;
        this.tabStore = tabStore;
        this.secondarySource = secondarySource;
    }
}
