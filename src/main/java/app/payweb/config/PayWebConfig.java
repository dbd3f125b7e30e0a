package app.payweb.config;

import java.util.Locale;

import app.datetime.NowSource;
import app.localization.LocalizedStrings;
import app.storage2.UiStorage;
import home.items.TimedOfferItemBase;

/**
 * Both fields are final and set only in the constructor. Nothing here checks them for null.
 */
public final class PayWebConfig {
    public final LocalizedStrings paymentConfig;
    public final NowSource userInfo;
    /** Holds the stored timed offer whose countdown this gives. */
    public final UiStorage uiStorage;

    public PayWebConfig(LocalizedStrings paymentConfig, NowSource userInfo, UiStorage uiStorage) {
        this.paymentConfig = paymentConfig;
        this.userInfo = userInfo;
        this.uiStorage = uiStorage;
    }

    /**
     * Time left on the stored timed offer as HH:MM:SS; null when there is no offer, it never
     * expires, or its time has run out.
     */
    public String timeRemaining() {
        if (!uiStorage.hasTimedOffer()) {
            return null;
        }
        TimedOfferItemBase offer = uiStorage.getTimedOfferConfig();
        int hours = offer.getExpirationHours2();
        if (hours <= 0) {
            return null;
        }
        long left = offer.getTime().plusHours(hours).getMillis() - userInfo.now().getMillis();
        if (left <= 0) {
            return null;
        }
        long seconds = left / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
