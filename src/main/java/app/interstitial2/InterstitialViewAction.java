/*
 * Applies an Optional result to one of three screens chosen by type: an interstitial view, a
 * skill-level screen or a tabs view. Each branch casts the view, so the action must run on a
 * presenter whose view has the matching interface.
 */
package app.interstitial2;

import app.today2.ActionConsumer;

import app.presenter.feature.SkillLevelScreen;

import app.tabs.navigation.TabsView;

import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;

import java.util.Optional;

import mvp.BasePresenter;
import mvp.View2;

/** View action whose behaviour is selected by {@code type}. */
public final class InterstitialViewAction implements BasePresenter.ViewAction {
    public final int type;
    public final Optional payload;

    public InterstitialViewAction(Optional payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run(View2 view) {
        int type = this.type;
        Optional payload = this.payload;
        switch (type) {
            // get is called without a check, so type 0 needs a present Optional.
            case 0:
                ((InterstitialScreenView) view).showInterstitial((InterstitialScreenConfig) payload.get());
                return;
            case 1:
                {
                    SkillLevelScreen skillLevelScreen = (SkillLevelScreen) view;
                    // Only presence matters here: a present value shows the no-network state, and
                    // an empty one shows the retry state.
                    if (payload.isPresent()) {
                        skillLevelScreen.showNoNetwork();
                    } else {
                        skillLevelScreen.showRetry();
                    }
                    return;
                }
            default:
                {
                    // Any other type hands a present value to an ActionConsumer of kind 11 built
                    // around the tabs view; an empty Optional does nothing.
                    TabsView tabsView = (TabsView) view;
                    payload.ifPresent(new ActionConsumer(tabsView, 11));
                    return;
                }
        }
    }
}
