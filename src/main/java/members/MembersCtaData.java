/*
 * Concrete call-to-action holding three strings, with optional text and a required colour and deep
 * link. Equality and hashing come from MembersCta.
 */
package members;

public final class MembersCtaData extends MembersCta {
    public final String ctaText;
    public final String ctaColor;
    public final String shareDeepLink;

    /**
     * These null checks back the unguarded getCtaColor and getShareDeepLink calls in MembersCta's
     * equals and hashCode. Without them, comparing or hashing could throw.
     */
    public MembersCtaData(String ctaText, String ctaColor, String shareDeepLink) {
        this.ctaText = ctaText;
        if (ctaColor == null) {
            throw new NullPointerException("Null ctaColor");
        }
        this.ctaColor = ctaColor;
        if (shareDeepLink == null) {
            throw new NullPointerException("Null shareDeepLink");
        }
        this.shareDeepLink = shareDeepLink;
    }

    @Override
    public final String getCtaColor() {
        return ctaColor;
    }

    @Override
    public final String getCtaText() {
        return ctaText;
    }

    @Override
    public final String getShareDeepLink() {
        return shareDeepLink;
    }

    @Override
    public final String toString() {
        return "MembersCtaData{ctaText=" + ctaText + ", ctaColor=" + ctaColor + ", shareDeepLink=" + shareDeepLink + "}";
    }
}
