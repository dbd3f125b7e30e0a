package app.tabs;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

/**
 * Carries out a tab selection that TabsSelectionManager decided on.
 */
public interface TabSelectionListener {
    void onTabSelectionRequested(Tab tab);
}
