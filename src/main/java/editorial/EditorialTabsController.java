package editorial;

import android.view.View;
import android.view.ViewGroup;

import co.sylavik.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps one tab of a row of editorial tab views selected. Each tab view carries its tab name under
 * R.id.tag_editorial_tab; a tap (ClickDispatcher type 13) selects that tab unless the controller is
 * locked.
 */
public final class EditorialTabsController {
    public final ViewGroup tabsContainer;
    public String selectedTab;
    public boolean locked;
    public Function1<String, Unit> onTabSelected;

    public EditorialTabsController(ViewGroup tabsContainer, String selectedTab) {
        this.tabsContainer = tabsContainer;
        this.selectedTab = selectedTab;
        updateTabs();
    }

    /** Marks the tab view whose tag equals selectedTab as selected and clears the others. */
    public void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(tab.getTag(R.id.tag_editorial_tab) != null
                    && tab.getTag(R.id.tag_editorial_tab).equals(selectedTab));
        }
    }
}
