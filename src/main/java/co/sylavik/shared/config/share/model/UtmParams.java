/*
 * Collects the five utm_* values from one of two sources and treats them as a single immutable
 * value. The WebSubscription overload takes either the values the purchase recorded or those
 * parsed from its referrer. The share-config overload takes the config's own values and fills the
 * rest from a map. equals, hashCode and toString all cover the same five fields.
 */
package co.sylavik.shared.config.share.model;

import android.net.Uri;

import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription;

import java.util.Map;
import java.util.Objects;

/** The utm_* campaign parameters a link or purchase carries; any of them may be absent (null). */
public final class UtmParams {

    /**
     * A null field marks an absent value. An empty string counts as present for isEmpty.
     */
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

    /**
     * A web subscription's UTM values: with primary, those the web purchase recorded; otherwise the
     * utm_* query parameters of its referrer URL (all null without one).
     */
    public static UtmParams createFrom(WebSubscription subscription, boolean primary) {
        // subscription must be non-null, since both branches read from it.
        if (primary) {
            return new UtmParams(subscription.getUtmSource(), subscription.getUtmMedium(), subscription.getUtmCampaign(),
                    subscription.getUtmTerm(), subscription.getUtmContent());
        }
        String referrer = subscription.getReferrer();
        // Without a referrer there is nothing to parse, so every value is null and isEmpty returns
        // true.
        if (referrer == null || referrer.isEmpty()) {
            return new UtmParams(null, null, null, null, null);
        }
        // getQueryParameter returns the decoded value, or null when the parameter is missing. For
        // example, a referrer whose query is utm_source=ads&utm_medium=cpc gives source "ads" and
        // medium "cpc", with null for the other three.
        Uri uri = Uri.parse(referrer);
        return new UtmParams(uri.getQueryParameter("utm_source"), uri.getQueryParameter("utm_medium"),
                uri.getQueryParameter("utm_campaign"), uri.getQueryParameter("utm_term"), uri.getQueryParameter("utm_content"));
    }

    /**
     * A share config's UTM values; a value the config leaves empty comes from values under its
     * utm_* key (null when absent there too).
     */
    public static UtmParams createFrom(ShareConfigs.Config config, Map<String, String> values) {
        // Each field is chosen on its own. For example, a config with utmSource "app" and no
        // utmMedium, plus values holding utm_medium "share", gives source "app" and medium
        // "share"; campaign stays null if neither side has it. Both config and values must be
        // non-null.
        return new UtmParams(config.hasUtmSource() ? config.getUtmSource() : values.get("utm_source"),
                config.hasUtmMedium() ? config.getUtmMedium() : values.get("utm_medium"),
                config.hasUtmCampaign() ? config.getUtmCampaign() : values.get("utm_campaign"),
                config.hasUtmTerm() ? config.getUtmTerm() : values.get("utm_term"),
                config.hasUtmContent() ? config.getUtmContent() : values.get("utm_content"));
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
        // Only null counts as unset here, so a field holding "" makes this false.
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
        // Objects.equals lets a null field match a null field. hashCode uses the same five fields,
        // and the two methods must change together so that equal objects always hash alike.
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
        // Absent values print as "null".
        return "UtmParams{utmSource=" + utmSource + ", utmMedium=" + utmMedium + ", utmCampaign=" + utmCampaign
                + ", utmTerm=" + utmTerm + ", utmContent=" + utmContent + "}";
    }
}
