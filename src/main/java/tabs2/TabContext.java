/*
 * Groups the remote config store, a stored boolean, the tab mapper and the category repository as
 * public final fields; the class adds no behaviour beyond holding them.
 */
package tabs2;

import app.config4.RemoteConfigStore;
import app.storage2.BooleanProperty;
import app.wiring2.CategoryRepository;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;

public final class TabContext {
    public final RemoteConfigStore eventSource;
    public final BooleanProperty tabConfig;
    public final TabMapper tabRepository;
    public final CategoryRepository tabSettings;

    public TabContext(RemoteConfigStore eventSource, BooleanProperty tabConfig,
                      TabMapper tabRepository, CategoryRepository tabSettings) {
        this.eventSource = eventSource;
        this.tabConfig = tabConfig;
        this.tabRepository = tabRepository;
        this.tabSettings = tabSettings;
    }
}
