/*
 * Walks map entries in one of two modes fixed at construction and writes the results into the
 * HashMap passed in. Mode 0 treats owner as an AmplitudeTree and copies each entry, except that a
 * list whose first element is itself a list is handed element by element to a SwitchConsumer for
 * the same tree and key instead. Any other mode treats owner as TabTitles and maps each tab to its
 * label looked up through config and feed.
 */
package analytics;

import app.config4.ConfigFeedPair;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import tabs2.TabTitles;
import text.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public final class MapEntryConsumer implements BiConsumer

{
    public final int mode;
    public final Map output;
    public final Object owner;

    public MapEntryConsumer(
        final Object owner,
        final HashMap output,
        final int mode
    ) {
        this.mode = mode;
        this.owner = owner;
        this.output = output;
    }

    @Override
    public final void accept(final Object obj, final Object properties) {
       final Object output = this.output;
       final Object owner = this.owner;
        // owner must match the mode, or the cast throws ClassCastException.
        switch (mode)
        {
            case 0: {
                final AmplitudeTree tree = (AmplitudeTree) owner;
                boolean decomposed = false;
                final String key = (String) obj;
                if (properties instanceof List) { // handle list properties
                    final List listValue = (List) properties;
                    // Only the first element is checked: [[1,2],[3]] is decomposed, while an empty
                    // list or [1,[2]] is stored whole.
                    if (listValue.size() > 0 && listValue.get(0) instanceof List) {
                        listValue.forEach(new SwitchConsumer(0, tree, key));
                        decomposed = true;
                    }
                }
                if (!decomposed) {
                    final Map map = (Map) output;
                    map.put(key, properties);
                }
                return;
            }
            default: {
                final TabTitles tabTitles = (TabTitles) owner;
                final ConfigFeedPair enabledConfigFeed = tabTitles.resources;
                final Tab tab = (Tab) obj;
                final String viewId = (String) properties;
                // For example, viewId home gives the config key text_home. A missing key stores
                // nothing.
                final String str = "text_" + viewId;
                final String labelResKey = enabledConfigFeed.config.getString(str);
                String str2 = null;
                if (labelResKey != null) {
                    String labelStr = enabledConfigFeed.feed.resolve(labelResKey);
                    // Blank labels are skipped. Other labels are stored trimmed, so a label with
                    // spaces around Home becomes Home.
                    if (StringUtils.isNotBlank(labelStr)) {
                        str2 = labelStr.trim();
                    }
                }
                if (StringUtils.isNotEmpty(str2)) {
                    ((Map) output).put(tab, str2);
                }
                return;
            }
        }
     }
}
