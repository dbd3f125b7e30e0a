/*
 * A callback whose integer mode selects its behaviour; the ritual bubble presenter uses it as a
 * view action, a timed-offer change listener and a consumer. run handles a tap on the bubble and
 * ignores the mode. When the timed-offer hint should show, it loads the stored offer config in the
 * background and passes the result to a mode-0 RitualDeeplinkCallback, which launches the offer's
 * deeplink. Otherwise it logs a ritual tap and opens the ritual screen.
 */
package app.ritual.bubble;

import analytics.Analytics;
import app.cyvonia.CallbackDispatcher;
import co.sylavik.shared.Hints;
import callbacks.Consumer2;
import home.items.TimedOfferItemBase;
import mvp.BasePresenter;
import mvp.View2;
import notify.TimedOfferConfigListener;
import tasks.Task;
import tasks.Continuation;

import java.util.Optional;

public final class RitualBubbleCallback implements TimedOfferConfigListener.TimedOfferChangeListener, BasePresenter.ViewAction, Consumer2 {
    public final int switchingField;
    public final RitualBubblePresenterImpl presenter;

    public RitualBubbleCallback(RitualBubblePresenterImpl presenter, int switchingField) {
        this.switchingField = switchingField;
        this.presenter = presenter;
    }

    @Override
    public void run(View2 view) {
        // The view passed in must be a RitualBubbleView, or the cast throws.
        RitualBubbleView bubbleView = ((RitualBubbleView) view);

        if (this.presenter.hints.shouldShow(Hints.Type.TIMED_OFFER)) {
            this.presenter.analytics.trackNamedEvent("Offer Bubble Tap");
            // The continuation runs only if the background load succeeds. RitualOfferLoader mode 0
            // returns the stored config, which RitualDeeplinkCallback then casts to
            // TimedOfferItemBase.
            Task.callInBackground(new RitualOfferLoader(this.presenter, 0)).onSuccess((Continuation) completed -> { new RitualDeeplinkCallback(this.presenter, 0).accept(completed.getResult()); return null; });
        } else {
            this.presenter.analytics.trackEventLogged("Ritual Bubble Tap", new Analytics.EventProperties("Type", "Play Ritual"));
            bubbleView.openRitualScreen();
        }
    }

    @Override
    public void accept(Object value) {
        // Mode 2 expects a TimedOfferItemBase and launches with its getDeeplink() value. Every other
        // mode expects an Optional and forwards it to the view.
        switch(this.switchingField) {
            case 2:
                this.presenter.deeplinkLauncher.launchDeeplink(((TimedOfferItemBase) value).getDeeplink());
                return;
            default:
                // The presenter creates this callback with mode 0 for its storage listener and
                // mode 1 for loadOffer, and both take this branch when accept is called.
                this.presenter.runOnView(new CallbackDispatcher(24, this.presenter, ((Optional) value)));
                return;
        }
    }
}
