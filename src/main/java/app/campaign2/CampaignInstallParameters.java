/*
 * Immutable value holder for install attribution data: two required strings, fbc and fbp, plus
 * five optional UTM strings. The constructor rejects a null fbc or fbp, and the getters return the
 * stored fields unchanged. equals, hashCode and toString all cover the same seven fields in the
 * same order, so instances with equal fields compare equal and hash alike. Equality is checked
 * against any AttributionInfo through its getters, not only against this class.
 */
package app.campaign2;

import androidx.activity.MergedHelpers;

/**
 * Every field is final and set once in the constructor, so an instance never changes after
 * creation.
 */
public final class CampaignInstallParameters extends AttributionInfo {
    /**
     * Required, like fbp: the constructor throws for null, which lets equals and hashCode use it
     * without null checks.
     */
    private final String fbc;
    private final String fbp;
    private final String utmSource;
    /**
     * The five UTM values are optional and may be null.
     */
    private final String utmMedium;
    private final String utmCampaign;
    private final String utmTerm;
    private final String utmContent;
    
    /**
     * fbc is checked before fbp, so when both are null the exception message is "Null fbc". The
     * UTM values are stored as given, null included.
     */
    public CampaignInstallParameters(final String fbc, final String fbp, final String utmSource, final String utmMedium, final String utmCampaign, final String utmTerm, final String utmContent) {
        if (fbc != null) {
            this.fbc = fbc;
            if (fbp != null) {
                this.fbp = fbp;
                this.utmSource = utmSource;
                this.utmMedium = utmMedium;
                this.utmCampaign = utmCampaign;
                this.utmTerm = utmTerm;
                this.utmContent = utmContent;
                return;
            }
            throw new NullPointerException("Null fbp");
        }
        throw new NullPointerException("Null fbc");
    }
    
    @Override
    public final String getFbc() {
        return this.fbc;
    }
    
    @Override
    public final String getFbp() {
        return this.fbp;
    }
    
    @Override
    public final String getUtmCampaign() {
        return this.utmCampaign;
    }
    
    @Override
    public final String getUtmContent() {
        return this.utmContent;
    }
    
    @Override
    public final String getUtmMedium() {
        return this.utmMedium;
    }
    
    /**
     * Any mismatch in the chain below falls through to return false.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // The other side is read only through AttributionInfo getters, so a different
        // implementation holding the same seven values counts as equal.
        if (o instanceof AttributionInfo) {
            final AttributionInfo other = (AttributionInfo) o;
            // fbc and fbp are compared directly because the constructor guarantees they are
            // non-null.
            if (this.fbc.equals(other.getFbc()) && this.fbp.equals(other.getFbp())) {
                final String utmSource = this.utmSource;
                // Each UTM field is compared null-safely: null matches only null, and a non-null
                // value must be equal by String.equals.
                if (utmSource == null ? other.getUtmSource() == null : utmSource.equals(other.getUtmSource())) {
                    final String utmMedium = this.utmMedium;
                    if (utmMedium == null ? other.getUtmMedium() == null : utmMedium.equals(other.getUtmMedium())) {
                        final String utmCampaign = this.utmCampaign;
                        if (utmCampaign == null ? other.getUtmCampaign() == null : utmCampaign.equals(other.getUtmCampaign())) {
                            final String utmTerm = this.utmTerm;
                            if (utmTerm == null ? other.getUtmTerm() == null : utmTerm.equals(other.getUtmTerm())) {
                                final String utmContent = this.utmContent;
                                if (utmContent == null ? other.getUtmContent() == null : utmContent.equals(other.getUtmContent())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final String getUtmSource() {
        return this.utmSource;
    }
    
    @Override
    public final String getUtmTerm() {
        return this.utmTerm;
    }
    
    /**
     * Combines the field hashes in the same order that equals compares them, with a null UTM field
     * contributing 0, so equal objects get equal hashes.
     */
    @Override
    public final int hashCode() {
        // Hashed without a null check, since the constructor rejects null for fbc and fbp.
        final int hashCode = this.fbc.hashCode();
        final int hashCode2 = this.fbp.hashCode();
        final String utmSource = this.utmSource;
        int hashCode3 = 0;
        int hashCode4;
        if (utmSource == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = utmSource.hashCode();
        }
        final String utmMedium = this.utmMedium;
        final int n = 0;
        int hashCode5;
        if (utmMedium == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = utmMedium.hashCode();
        }
        final String utmCampaign = this.utmCampaign;
        int hashCode6;
        if (utmCampaign == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = utmCampaign.hashCode();
        }
        final String utmTerm = this.utmTerm;
        int hashCode7;
        if (utmTerm == null) {
            hashCode7 = n;
        }
        else {
            hashCode7 = utmTerm.hashCode();
        }
        final String utmContent = this.utmContent;
        if (utmContent != null) {
            hashCode3 = utmContent.hashCode();
        }
        // 0xF4243 is 1000003, so the first step is the same as 1 * 1000003 ^ hash. Each later
        // field is XORed in after multiplying by 1000003. int overflow wraps silently, which is
        // harmless for a hash.
        return (((((((hashCode ^ 0xF4243) * 1000003 ^ hashCode2) * 1000003 ^ hashCode4) * 1000003 ^ hashCode5) * 1000003 ^ hashCode6) * 1000003 ^ hashCode7) * 1000003 ^ hashCode3);
    }
    
    @Override
    public final String toString() {
        // Output has the form CampaignInstallParameters{fbc=..., fbp=..., utmSource=...}. A null
        // field before utmContent prints as the text null.
        final StringBuilder sb = new StringBuilder();
        sb.append("CampaignInstallParameters{fbc=");
        sb.append(this.fbc);
        sb.append(", fbp=");
        sb.append(this.fbp);
        sb.append(", utmSource=");
        sb.append(this.utmSource);
        sb.append(", utmMedium=");
        sb.append(this.utmMedium);
        sb.append(", utmCampaign=");
        sb.append(this.utmCampaign);
        sb.append(", utmTerm=");
        sb.append(this.utmTerm);
        sb.append(", utmContent=");
        // The last field and the closing brace are passed to MergedHelpers.appendAndBuild, and its
        // String result is returned.
        return MergedHelpers.appendAndBuild(sb, this.utmContent, "}");
    }
}
