package app.tabs;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

/** Gives the title the top bar shows for a tab. */
public interface TabTitleProvider {
    String getTitle(Tab tab);
}
