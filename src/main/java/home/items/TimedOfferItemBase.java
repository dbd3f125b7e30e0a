/*
 * Defines the shape of a timed offer card that also satisfies the rule engine's CardConfig.
 * Subclasses supply raw getters, and the two final methods turn the raw exclusion condition and
 * expiration hours into the Optionals that CardConfig returns. The static factories build a
 * TimedOfferItem from a TimedOfferConfigJson and a time. They fill blank image and colour fields
 * with defaults and mark offers without positive expiration hours as never expiring.
 */
package home.items;

import co.sylavik.shared.ruleengine.data.CardConfig;
import co.sylavik.shared.ruleengine.data.TimedOfferConfigJson;

import java.util.Optional;

import text.StringUtils;
import org.joda.time.DateTime;

public abstract class TimedOfferItemBase implements CardConfig {

    public abstract String getId();

    public abstract String getTitle();

    public abstract String getCta();

    public abstract String getDeeplink();

    public abstract String getImage();

    public abstract String getBackgroundColor();

    public abstract String getTextColor();

    public abstract String getCtaTextColor();

    public abstract String getCtaBackgroundColor();

    public abstract boolean isDismissable();

    public abstract DateTime getTime();

    public abstract String getExclusionCondition2();

    public abstract int getExpirationHours2();


    /**
     * Passes each config field to createOffer in order. The time comes from the caller, not from
     * the config.
     */
    public static TimedOfferItem fromConfig(TimedOfferConfigJson config, DateTime time) {
        return TimedOfferItemBase.createOffer(
                config.id,
                config.title,
                config.cta,
                config.deeplink,
                config.image,
                config.backgroundColor,
                config.textColor,
                config.ctaTextColor,
                config.ctaBackgroundColor,
                config.expirationHours,
                config.exclusionCondition,
                time
        );
    }

    // Missing image and colours fall back to the default offer look.
    public static TimedOfferItem createOffer(String id, String title, String cta, String deeplink, String imageUrl, String backgroundColor, String textColor, String ctaTextColor, String ctaBackgroundColor, int expirationHours, String exclusionCondition, DateTime time) {
        // Zero or negative hours mean the offer never expires: 0 or -1 give true and 24 gives
        // false. The raw hours are still passed on unchanged.
        boolean neverExpire = expirationHours <= 0;
        // StringUtils.isEmpty decides each field separately. A config that sets only a background
        // colour keeps that colour and gets the default image, text and button colours.
        imageUrl = StringUtils.isEmpty(imageUrl) ? "image://img_offer_shell" : imageUrl;
        backgroundColor = StringUtils.isEmpty(backgroundColor) ? "#F6F5FF" : backgroundColor;
        textColor = StringUtils.isEmpty(textColor) ? "#251C93" : textColor;
        ctaTextColor = StringUtils.isEmpty(ctaTextColor) ? "#FFFFFF" : ctaTextColor;
        ctaBackgroundColor = StringUtils.isEmpty(ctaBackgroundColor) ? "#251C93" : ctaBackgroundColor;
        return new TimedOfferItem(id, title, cta, deeplink, imageUrl, backgroundColor, textColor, ctaTextColor, ctaBackgroundColor, expirationHours, neverExpire, exclusionCondition, time);
    }

    @Override
    public final Optional<String> getExclusionCondition() {
        // A null raw condition becomes an empty Optional.
        return Optional.ofNullable(getExclusionCondition2());
    }

    @Override
    public final Optional<Integer> getExpirationHours() {
        // Only exactly 0 maps to empty. A negative value, which createOffer treats as never
        // expiring, still comes back present, so -1 gives Optional.of(-1).
        return getExpirationHours2() == 0 ? Optional.empty() : Optional.of(getExpirationHours2());
    }
}
