package co.sylavik.shared.config.share.model;

import java.util.Objects;

/** The utm_* campaign parameters a link or purchase carries; any of them may be absent (null). */
public final class UtmParams {

    private final String utmSource;
    private final String utmMedium;
    private final String utmCampaign;
    private final String utmTerm;
    private final String utmContent;

    public UtmParams(String utmSource, String utmMedium, String utmCampaign, String utmTerm, String utmContent) {
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.utmTerm = utmTerm;
        this.utmContent = utmContent;
    }

    public String utmSource() {
        return utmSource;
    }

    public String utmMedium() {
        return utmMedium;
    }

    public String utmCampaign() {
        return utmCampaign;
    }

    public String utmTerm() {
        return utmTerm;
    }

    public String utmContent() {
        return utmContent;
    }

    /** True when no parameter is set. */
    public boolean isEmpty() {
        return utmSource == null && utmMedium == null && utmCampaign == null && utmTerm == null && utmContent == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UtmParams)) {
            return false;
        }
        UtmParams other = (UtmParams) o;
        return Objects.equals(utmSource, other.utmSource) && Objects.equals(utmMedium, other.utmMedium)
                && Objects.equals(utmCampaign, other.utmCampaign) && Objects.equals(utmTerm, other.utmTerm)
                && Objects.equals(utmContent, other.utmContent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(utmSource, utmMedium, utmCampaign, utmTerm, utmContent);
    }

    @Override
    public String toString() {
        return "UtmParams{utmSource=" + utmSource + ", utmMedium=" + utmMedium + ", utmCampaign=" + utmCampaign
                + ", utmTerm=" + utmTerm + ", utmContent=" + utmContent + "}";
    }
}
