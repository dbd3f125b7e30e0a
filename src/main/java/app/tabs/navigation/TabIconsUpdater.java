/*
 * Wraps a tab-to-icon map in two ways: as a view action that hands the map to
 * TabsView.showTabIcons, and as a consumer that passes the map with the received NotificationEvent
 * to DefaultNamespaceImpl.onCirclesJoined.
 */
package app.tabs.navigation;

import co.sylavik.shared.ruleengine.namespaces.DefaultNamespaceImpl;

import callbacks.Consumer2;
import events.NotificationEvent;

import java.util.Map;

import mvp.BasePresenter;
import mvp.View2;

public final class TabIconsUpdater implements BasePresenter.ViewAction, Consumer2 {
    public final Map icons;

    public TabIconsUpdater(Map map) {
        this.icons = map;
    }

    @Override
    public final void run(View2 view2) {
        ((TabsView) view2).showTabIcons(this.icons);
    }

    @Override
    public final void accept(Object obj) {
        DefaultNamespaceImpl.onCirclesJoined(this.icons, (NotificationEvent) obj);
    }
}
