package co.sylavik.shared;

import app.datetime.NowSource;
import app.storage2.UiStorage;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import home.items.TimedOfferItemBase;

import java.util.Optional;

import org.joda.time.DateTime;

/**
 * The hints the home screen may show (interstitial screen, timed offer, flat card), each kept as a
 * config in UiStorage until it is shown, expires or its exclusion condition holds.
 */
public final class Hints {

    public enum Type {
        INTERSTITIAL_SCREEN,
        TIMED_OFFER,
        FLAT_CARD
    }

    public final RuleEngine ruleEngine;
    public final UiStorage uiStorage;
    public final NowSource nowSource;

    public Hints(RuleEngine ruleEngine, UiStorage uiStorage, NowSource nowSource) {
        this.ruleEngine = ruleEngine;
        this.uiStorage = uiStorage;
        this.nowSource = nowSource;
    }

    /**
     * True when a config for the hint is stored, whether or not it is due.
     */
    public boolean hasHint(Type hint) {
        switch (hint) {
            case INTERSTITIAL_SCREEN:
                return uiStorage.storage.containsKey("interstitial_screen_config");
            case TIMED_OFFER:
                return uiStorage.hasTimedOffer();
            default:
                return uiStorage.storage.containsKey("melviMex_Config");
        }
    }

    /**
     * True when the hint is stored, its show date has come and, for a timed offer, it has not
     * expired.
     */
    public boolean shouldShow(Type hint) {
        if (!hasHint(hint)) {
            return false;
        }
        DateTime now = nowSource.now();
        switch (hint) {
            case INTERSTITIAL_SCREEN: {
                DateTime showDate = uiStorage.storage.getDateTime("interstitial_screen_config_showDate");
                return showDate == null || !now.isBefore(showDate);
            }
            case TIMED_OFFER: {
                TimedOfferItemBase offer = uiStorage.getTimedOfferConfig();
                return !now.isBefore(offer.getTime()) && !isExpired(offer, now);
            }
            default:
                return true;
        }
    }

    /**
     * Drops a stored timed offer once it has expired or its exclusion condition holds for the
     * event. An exclusion condition that fails to evaluate is logged and keeps the offer.
     */
    public void evaluate(Type hint, TriggeredEvent event) {
        if (hint != Type.TIMED_OFFER || !uiStorage.hasTimedOffer()) {
            return;
        }
        TimedOfferItemBase offer;
        try {
            offer = uiStorage.getTimedOfferConfig();
        } catch (IllegalStateException e) {
            Ln.e("Hints", e, "Stored timed offer is unreadable");
            return;
        }
        if (isExpired(offer, nowSource.now())) {
            uiStorage.clearTimedOfferConfig();
            return;
        }
        Optional<String> exclusionCondition = offer.getExclusionCondition();
        if (!exclusionCondition.isPresent()) {
            return;
        }
        String condition = exclusionCondition.get();
        try {
            if (ruleEngine.evaluateEvent(condition, event)) {
                uiStorage.clearTimedOfferConfig();
            }
        } catch (Exception e) {
            Ln.e("Hints", new HintsException(String.format("Failed to evaluate exclusionCondition=[%s], error=[%s]", condition, e.getMessage()), e), "Hint %s not evaluated", hint);
        }
    }

    private static boolean isExpired(TimedOfferItemBase offer, DateTime now) {
        Optional<Integer> hours = offer.getExpirationHours();
        return hours.isPresent() && hours.get() > 0 && !now.isBefore(offer.getTime().plusHours(hours.get()));
    }

    public static class HintsException extends RuntimeException {
        public HintsException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
