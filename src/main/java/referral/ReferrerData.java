/*
 * An immutable snapshot of referrer fields. Callers fill a Builder's public fields and pass the
 * builder to the constructor, which copies each one.
 */
package referral;

/**
 * Where an install or a share came from: the raw referrer value and its UTM fields. Fields not
 * known stay null.
 */
public final class ReferrerData {
    public final String value;
    public final String utmSource;
    public final String utmCampaign;
    public final String utmContent;
    public final String utmMedium;
    public final String utmTerm;
    public final String referrerType;
    public final String senderUid;

    /**
     * Later assignments to the builder don't change this object, so one builder can be reused.
     */
    public ReferrerData(Builder builder) {
        this.value = builder.value;
        this.utmSource = builder.utmSource;
        this.utmCampaign = builder.utmCampaign;
        this.utmContent = builder.utmContent;
        this.utmMedium = builder.utmMedium;
        this.utmTerm = builder.utmTerm;
        this.referrerType = builder.referrerType;
        this.senderUid = builder.senderUid;
    }

    /**
     * Plain mutable fields with no setters or build method; any field left unset stays null in the
     * result.
     */
    public static final class Builder {
        public String value;
        public String utmSource;
        public String utmCampaign;
        public String utmContent;
        public String utmMedium;
        public String utmTerm;
        public String referrerType;
        public String senderUid;
    }
}
