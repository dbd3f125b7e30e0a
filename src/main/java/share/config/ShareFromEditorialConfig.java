/*
 * Immutable editorial share settings with value equality against any EditorialShareConfig over
 * text and link.
 */
package share.config;

/**
 * Share configuration for the editorial card.
 */
public final class ShareFromEditorialConfig extends EditorialShareConfig {
    public final String ctaText;
    public final ShareDeepLink shareDeepLink;

    public ShareFromEditorialConfig(String ctaText, ShareDeepLink shareDeepLink) {
        this.ctaText = ctaText;
        this.shareDeepLink = shareDeepLink;
    }

    @Override
    public final String getCtaText() {
        return ctaText;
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
        if (o instanceof EditorialShareConfig) {
            EditorialShareConfig other = (EditorialShareConfig) o;
            // ctaText may be null and is compared null-safely, but shareDeepLink must be non-null;
            // links match only as the same instance, since ShareDeepLink keeps Object's equals.
            return (ctaText == null ? other.getCtaText() == null : ctaText.equals(other.getCtaText()))
                    && shareDeepLink.equals(other.getShareDeepLink());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The text's hash, 0 if null, is XORed with a constant, multiplied by the prime 1000003,
        // then XORed with the link's hash.
        return ((ctaText == null ? 0 : ctaText.hashCode()) ^ 0xf4243) * 1000003 ^ shareDeepLink.hashCode();
    }

    @Override
    public final String toString() {
        return "ShareFromEditorialConfig{ctaText=" + ctaText + ", shareDeepLink=" + shareDeepLink + "}";
    }
}
