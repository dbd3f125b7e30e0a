/*
 * Delivers a background result to the view through the presenter's runOnView; caseId picks which
 * view action wraps it.
 */
package app.tabs.navigation;

import callbacks.Consumer2;

import app.interstitial2.InterstitialViewAction;

import java.util.Map;
import java.util.Optional;

public final class TabsResultHandler implements Consumer2 {
    // 0 shows the loaded tab icons, anything else forwards the optional result to the view.
    public final int caseId;
    public final TabsPresenter presenter;

    public TabsResultHandler(TabsPresenter tabsPresenter, int i) {
        this.caseId = i;
        this.presenter = tabsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 0:
                // Comes from TabIconLoader caseId 0 via loadTabIconMap; the map goes to
                // TabIconsUpdater, which calls showTabIcons.
                Map map = (Map) obj;
                TabsPresenter tabsPresenter = this.presenter;
                tabsPresenter.runOnView(new TabIconsUpdater(map));
                return;
            default:
                // Comes from the last step of fetchBadges; the Optional is wrapped with caseId 2
                // in an InterstitialViewAction.
                Optional optional = (Optional) obj;
                TabsPresenter tabsPresenter2 = this.presenter;
                tabsPresenter2.runOnView(new InterstitialViewAction(optional, 2));
                return;
        }
    }
}
