/*
 * Base class for call-to-action data whose equality and hash are fixed here for every subclass.
 * They cover the text, the colour and the deep link, and the text may be null.
 */
package members;

public abstract class MembersCta {
    public abstract String getCtaText();

    public abstract String getCtaColor();

    public abstract String getShareDeepLink();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, so different subclasses are never equal even when
        // their values match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MembersCta castedCta = (MembersCta) obj;

        if (getCtaText() == null && castedCta.getCtaText() != null) {
            return false;
        }

        if (getCtaText() != null && !getCtaText().equals(castedCta.getCtaText())) {
            return false;
        }

        // Colour and deep link are read without null guards, so subclasses must never return null
        // for them.
        if(!getCtaColor().equals(castedCta.getCtaColor())){
            return false;
        }

        return getShareDeepLink().equals(castedCta.getShareDeepLink());
    }

    @Override
    public final int hashCode() {
        // Text is folded in as 0 when null, matching the null handling in equals.
        int h = getCtaColor().hashCode();
        h *= 31;
        h += getCtaText() != null ? getCtaText().hashCode() : 0;
        h *= 31;
        h += getShareDeepLink().hashCode();
        return h;
    }
}
