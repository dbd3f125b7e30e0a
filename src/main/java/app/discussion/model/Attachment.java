/*
 * Abstract read-only shape of a post attachment card. It has a factory that builds the concrete
 * AttachmentModel and a check for the fields a card needs. The factory turns the model's null or
 * zero rejections into a domain validation error.
 */
package app.discussion.model;

import co.sylavik.shared.domain.DomainValidationException;

import java.io.Serializable;

import text.StringUtils;

public abstract class Attachment implements Serializable {

    public abstract String getDeeplink();

    public abstract String getCtaText();

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getTypeLabel();

    public abstract String getImage();

    public abstract String getBackgroundColor();

    public abstract int getTheme();

    public abstract boolean isPremium();

    /**
     * The constructor raises NullPointerException for a null deeplink or a theme of 0. That
     * exception is rethrown as a DomainValidationException labelled "Attachment", carrying the
     * deeplink and the original cause.
     */
    public static AttachmentModel create(String deeplink,
                                    String ctaText,
                                    String title,
                                    String subtitle,
                                    String typeLabel,
                                    String image,
                                    String backgroundColor,
                                    int theme,
                                    boolean isPremium) throws DomainValidationException {
        try {
            return new AttachmentModel(deeplink, ctaText, title, subtitle, typeLabel, image, backgroundColor, theme, isPremium);
        } catch (NullPointerException e) {
            throw DomainValidationException.create("Attachment", deeplink, e);
        }
    }

    /**
     * True only when title, CTA text, image and deeplink each pass StringUtils.isNotEmpty.
     * Subtitle, type label, background colour, theme and the premium flag are not checked.
     */
    public final boolean hasRequiredFields() {
        return StringUtils.isNotEmpty(getTitle()) && StringUtils.isNotEmpty(getCtaText())
                && StringUtils.isNotEmpty(getImage()) && StringUtils.isNotEmpty(getDeeplink());
    }
}
