/*
 * Immutable ShareConfig that carries only a deep link and is compared by that link.
 */
package share.config;

/**
 * Share configuration used after the subscription.
 */
public final class ShareAfterSubscribedConfig extends ShareConfig {
    public final ShareDeepLink shareDeepLink;

    public ShareAfterSubscribedConfig(ShareDeepLink shareDeepLink) {
        this.shareDeepLink = shareDeepLink;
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
        // Accepts any ShareConfig subclass, not only this class, when its link is equal;
        // ShareDeepLink keeps Object's equals, so that means the same link instance.
        if (o instanceof ShareConfig) {
            ShareConfig other = (ShareConfig) o;
            return shareDeepLink.equals(other.getShareDeepLink());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // shareDeepLink must be non-null here and in equals; XOR with a fixed constant keeps the
        // hash tied to the link alone, matching equals.
        return shareDeepLink.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return "ShareAfterSubscribedConfig{shareDeepLink=" + shareDeepLink + "}";
    }
}
