/*
 * Holds one stored timed offer in thirteen private final fields. The constructor sets each field
 * once, and the overrides of TimedOfferItemBase's getters read them back unchanged. isDismissable
 * reports the neverExpire flag. The expiry hours and the exclusion condition come out through
 * getExpirationHours2 and getExclusionCondition2. The constructor takes neverExpire from the
 * caller as given and never derives it from expirationHours here.
 */
package home.items;

import org.joda.time.DateTime;

/**
 * A timed offer as stored: the fields of its config and when it was shown. An offer that never
 * expires (expiration hours zero or less) is the one the user can dismiss.
 */
public final class TimedOfferItem extends TimedOfferItemBase {
    private final String id;
    private final String title;
    private final String cta;
    private final String deeplink;
    private final String image;
    private final String backgroundColor;
    private final String textColor;
    private final String ctaTextColor;
    private final String ctaBackgroundColor;
    /**
     * This is kept exactly as passed, zero or negative included; nothing in this class checks its
     * range.
     */
    private final int expirationHours;
    private final boolean neverExpire;
    private final String exclusionCondition;
    /**
     * This is when the offer was shown; the constructor does no null check, so getTime returns
     * whatever the caller supplied.
     */
    private final DateTime time;

    public TimedOfferItem(String id, String title, String cta, String deeplink, String image, String backgroundColor,
                          String textColor, String ctaTextColor, String ctaBackgroundColor, int expirationHours,
                          boolean neverExpire, String exclusionCondition, DateTime time) {
        this.id = id;
        this.title = title;
        this.cta = cta;
        this.deeplink = deeplink;
        this.image = image;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.ctaTextColor = ctaTextColor;
        this.ctaBackgroundColor = ctaBackgroundColor;
        this.expirationHours = expirationHours;
        this.neverExpire = neverExpire;
        this.exclusionCondition = exclusionCondition;
        this.time = time;
    }

    @Override
    public String getId() {
        // This returns the offer's own id as given, not a key built from the other fields.
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getCta() {
        return cta;
    }

    @Override
    public String getDeeplink() {
        return deeplink;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String getTextColor() {
        return textColor;
    }

    @Override
    public String getCtaTextColor() {
        return ctaTextColor;
    }

    @Override
    public String getCtaBackgroundColor() {
        return ctaBackgroundColor;
    }

    @Override
    public boolean isDismissable() {
        // An offer is dismissable exactly when neverExpire is true; an offer with an expiry
        // reports false.
        return neverExpire;
    }

    @Override
    public DateTime getTime() {
        return time;
    }

    @Override
    public String getExclusionCondition2() {
        return exclusionCondition;
    }

    @Override
    public int getExpirationHours2() {
        return expirationHours;
    }
}
