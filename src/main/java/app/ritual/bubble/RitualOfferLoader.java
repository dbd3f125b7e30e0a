/*
 * Background callable whose mode selects its result from the timed-offer config that the
 * presenter's storage holds. Mode 0 returns that config unchanged. Mode 1 rebuilds it as a new
 * offer whose title is passed through the presenter's keyword resolver, logs "Offer Bubble Show"
 * with the offer id and returns the offer. Any other mode posts a view action and returns null.
 */
package app.ritual.bubble;

import analytics.Analytics;
import app.dispatch3.MultiModeAdapter;
import home.items.TimedOfferItem;
import home.items.TimedOfferItemBase;

import java.util.concurrent.Callable;

public final class RitualOfferLoader implements Callable {
    public final int switchingField;
    public final RitualBubblePresenterImpl presenter;

    public RitualOfferLoader(RitualBubblePresenterImpl presenter, int switchingField) {
        this.switchingField = switchingField;
        this.presenter = presenter;
    }

    @Override
    public Object call() {
        switch(this.switchingField) {
            case 0:
                return this.presenter.dataHub.getTimedOfferConfig();
            case 1: {
                TimedOfferItem config = this.presenter.dataHub.getTimedOfferConfig();
                // Only the title is transformed; every other field is copied from the stored
                // config as it is. This branch assumes a config is stored, because it calls
                // methods on it directly.
                TimedOfferItem offer = TimedOfferItemBase.createOffer(config.getId(), this.presenter.trigger.resolve(config.getTitle()), config.getCta(), config.getDeeplink(),
                        config.getImage(), config.getBackgroundColor(), config.getTextColor(), config.getCtaTextColor(), config.getCtaBackgroundColor(),
                        config.getExpirationHours2(), config.getExclusionCondition2(), config.getTime());

                this.presenter.analytics.trackEventLogged("Offer Bubble Show", new Analytics.EventProperties("Id", offer.getId()));
                return offer;
            }
            default:
                // This branch returns no offer, so callers that use it get null as the task
                // result.
                this.presenter.runOnView(new MultiModeAdapter(15));

                return null;
        }
    }
}
