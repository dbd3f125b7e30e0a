package paywall;

import app.syvalix.DravoVioView;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Sends the skill track screen to the paywall, for a track the user may not switch on.
 */
public final class PaywallViewAction implements BasePresenter.ViewAction {
    public final int kind;

    public PaywallViewAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run(View2 view) {
        ((DravoVioView) view).showPaywall();
    }
}
