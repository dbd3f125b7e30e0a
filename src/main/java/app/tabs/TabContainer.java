package app.tabs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.LinkedHashMap;

/**
 * Holds the main screen's tab content: the frame the tab views go into, the views created so far
 * (one per tab, created once and reused) and the tab now shown. The container is set once the
 * screen's binding exists; until then it is null.
 */
public final class TabContainer {
    public final Context context;
    public final LinkedHashMap<Tab, View> views = new LinkedHashMap<>();
    public ViewGroup container;
    public Tab currentTab;

    public TabContainer(Context context) {
        this.context = context;
    }
}
