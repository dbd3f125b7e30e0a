/*
 * Holds the JSON-shaped configuration of a timed offer card in public fields. equals and hashCode
 * both use the same eleven fields, so two configs with equal field values are interchangeable as
 * map keys. validate checks the four required strings and a non-negative expirationHours. It then
 * normalizes the four color fields in place and checks each color, so equality and the hash can
 * change after validate runs.
 */
package co.sylavik.shared.ruleengine.data;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Objects;

import annotations.ExtraField;

/**
 * Offer card configuration
 */
@SuppressWarnings("unused")
public class TimedOfferConfigJson implements Validatable {
    public String id;
    public String title;
    public String cta;
    public String deeplink;
    public String image;

    @ExtraField
    public String backgroundColor;
    @ExtraField
    public String textColor;
    @ExtraField
    public String ctaTextColor;
    @ExtraField
    public String ctaBackgroundColor;
    /**
     * An unset value stays 0, which validate accepts.
     */
    @ExtraField
    public int expirationHours;
    @ExtraField
    public String exclusionCondition;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimedOfferConfigJson)) return false;
        TimedOfferConfigJson that = (TimedOfferConfigJson) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(title, that.title) &&
                Objects.equals(cta, that.cta) &&
                Objects.equals(deeplink, that.deeplink) &&
                Objects.equals(image, that.image) &&
                Objects.equals(backgroundColor, that.backgroundColor) &&
                Objects.equals(textColor, that.textColor) &&
                Objects.equals(ctaTextColor, that.ctaTextColor) &&
                Objects.equals(ctaBackgroundColor, that.ctaBackgroundColor) &&
                Objects.equals(expirationHours, that.expirationHours) &&
                Objects.equals(exclusionCondition, that.exclusionCondition);
    }

    @Override 
    public int hashCode() {
        // Uses the same fields as equals, which keeps equal objects at equal hash codes.
        return Objects.hash(id, title, cta, deeplink, image, backgroundColor, textColor, ctaTextColor, ctaBackgroundColor, expirationHours, exclusionCondition);
    }

    @Override
    public String toString() {
        return "TimedOfferConfigJson{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", cta='" + cta + '\'' +
                ", deeplink='" + deeplink + '\'' +
                ", image='" + image + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", textColor='" + textColor + '\'' +
                ", ctaTextColor='" + ctaTextColor + '\'' +
                ", ctaBackgroundColor='" + ctaBackgroundColor + '\'' +
                ", expirationHours='" + expirationHours + '\'' +
                ", exclusionCondition='" + exclusionCondition + '\'' +
                '}';
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmpty("id==nullOrEmpty", id);
        CommonUtils.checkNotEmpty("title==nullOrEmpty", title);
        CommonUtils.checkNotEmpty("cta==nullOrEmpty", cta);
        CommonUtils.checkNotEmpty("deeplink==nullOrEmpty", deeplink);
        // 0 passes; only negative values are rejected.
        CommonUtils.checkArgument(expirationHours >= 0, "expirationHours<0");
        // Normalization writes into the public fields before the color checks, so the checks and
        // later readers see the normalized form.
        backgroundColor = StringUtils.normalizeColor(backgroundColor);
        textColor = StringUtils.normalizeColor(textColor);
        ctaTextColor = StringUtils.normalizeColor(ctaTextColor);
        ctaBackgroundColor = StringUtils.normalizeColor(ctaBackgroundColor);
        CommonUtils.checkColor("backgroundColor", backgroundColor);
        CommonUtils.checkColor("textColor", textColor);
        CommonUtils.checkColor("ctaTextColor", ctaTextColor);
        CommonUtils.checkColor("ctaBackgroundColor", ctaBackgroundColor);
    }
}
