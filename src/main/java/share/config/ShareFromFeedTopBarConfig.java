/*
 * Immutable feed top bar share settings with value equality against any FeedTopBarShareConfig over
 * text, color and link.
 */
package share.config;

/**
 * Share configuration for the feed top bar.
 */
public final class ShareFromFeedTopBarConfig extends FeedTopBarShareConfig {
    public final String ctaText;
    public final String ctaColor;
    public final ShareDeepLink shareDeepLink;

    public ShareFromFeedTopBarConfig(String ctaText, String ctaColor, ShareDeepLink shareDeepLink) {
        this.ctaText = ctaText;
        this.ctaColor = ctaColor;
        this.shareDeepLink = shareDeepLink;
    }

    @Override
    public final String getCtaText() {
        return ctaText;
    }

    @Override
    public final String getCtaColor() {
        return ctaColor;
    }

    @Override
    public final ShareDeepLink getShareDeepLink() {
        return shareDeepLink;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FeedTopBarShareConfig) {
            FeedTopBarShareConfig other = (FeedTopBarShareConfig) o;
            // Text and color may be null and compare null-safely; shareDeepLink must be non-null
            // and matches only the same instance, as ShareDeepLink keeps Object's equals.
            return (ctaText == null ? other.getCtaText() == null : ctaText.equals(other.getCtaText()))
                    && (ctaColor == null ? other.getCtaColor() == null : ctaColor.equals(other.getCtaColor()))
                    && shareDeepLink.equals(other.getShareDeepLink());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals checks them: a null field counts as 0, each step
        // XORs in a field hash and multiplies by the prime 1000003, and the link hash is XORed
        // last.
        int hash = ((ctaText == null ? 0 : ctaText.hashCode()) ^ 0xf4243) * 1000003;
        return ((ctaColor != null ? ctaColor.hashCode() : 0) ^ hash) * 1000003 ^ shareDeepLink.hashCode();
    }

    @Override
    public final String toString() {
        return "ShareFromFeedTopBarConfig{ctaText=" + ctaText + ", ctaColor=" + ctaColor + ", shareDeepLink=" + shareDeepLink + "}";
    }
}
