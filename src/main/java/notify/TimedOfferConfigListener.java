/*
 * Reloads the offer on the bubble callback's presenter when the "timedOffer_config" storage key
 * changes. Other keys are ignored, and a null key throws. The cast holds because the constructor
 * only accepts a RitualBubbleCallback.
 */
package notify;

import app.ritual.bubble.RitualBubbleCallback;
import app.storage2.BaseStorage;

public final class TimedOfferConfigListener implements BaseStorage.ChangeListener {
    public final TimedOfferChangeListener listener;

    public TimedOfferConfigListener(RitualBubbleCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onChanged(BaseStorage baseStorage, String key) {
        if (key.equals("timedOffer_config")) {
            ((RitualBubbleCallback) this.listener).presenter.loadOffer();
        }
    }

    public interface TimedOfferChangeListener {
    }
}
