/*
 * Stores a UI storage, tab mapper and keyword resolver as public final fields and has no behaviour
 * of its own.
 */
package tabs2;

import app.keyword.KeywordResolver;
import app.storage2.UiStorage;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;

public final class TabLoader {
    public final UiStorage loader;
    public final TabMapper tabModel;
    public final KeywordResolver tabCache;

    public TabLoader(UiStorage loader, TabMapper tabModel,
                     KeywordResolver tabCache) {
        this.loader = loader;
        this.tabModel = tabModel;
        this.tabCache = tabCache;
    }
}
