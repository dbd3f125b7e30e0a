/*
 * Immutable value for the parts of a share link: a url, optional desktop fallback and tracker
 * links, UTM parameters and three social strings. The constructor rejects null Optionals and a
 * null utmParams. equals, hashCode and toString cover all seven fields and treat the three social
 * strings as nullable.
 */
package app.dailycheck;

import co.sylavik.shared.config.share.model.UtmParams;
import java.util.Optional;

public final class FirebaseDynamicLinkParams extends ShareLinkBuilder.ShareParams {

    public final String url;

    public final Optional<String> desktopFallbackLink;

    public final Optional<String> trackerLink;

    public final UtmParams utmParams;

    public final String socialSi;

    public final String socialSt;

    public final String socialSd;

    /**
     * Checks run in the order desktopFallbackLink, trackerLink, utmParams, and the first null one
     * throws with its name in the message. url and the social strings are not checked, and a throw
     * discards the object even though url was already assigned.
     */
    public FirebaseDynamicLinkParams(String str, Optional<String> optional, Optional<String> optional2, UtmParams utmParams, String str2, String str3, String str4) {
        this.url = str;
        if (optional == null) {
            throw new NullPointerException("Null desktopFallbackLink");
        } else if (optional2 == null) {
            throw new NullPointerException("Null trackerLink");
        } else if (utmParams != null) {
            this.desktopFallbackLink = optional;
            this.trackerLink = optional2;
            this.utmParams = utmParams;
            this.socialSi = str2;
            this.socialSt = str3;
            this.socialSd = str4;
        } else {
            throw new NullPointerException("Null utmParams");
        }
    }

    @Override
    public final Optional<String> desktopFallbackLink() {
        return this.desktopFallbackLink;
    }

    @Override
    public final String socialSd() {
        return this.socialSd;
    }

    @Override
    public final String socialSi() {
        return this.socialSi;
    }

    @Override
    public final String socialSt() {
        return this.socialSt;
    }

    @Override
    public final Optional<String> trackerLink() {
        return this.trackerLink;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the ShareParams accessors, so any ShareParams with equal values
        // matches, not only this class.
        if (obj instanceof ShareLinkBuilder.ShareParams) {
            ShareLinkBuilder.ShareParams params = (ShareLinkBuilder.ShareParams) obj;
            if (this.url.equals(params.url()) && this.desktopFallbackLink.equals(params.desktopFallbackLink()) && this.trackerLink.equals(params.trackerLink()) && this.utmParams.equals(params.utmParams())) {
                String str = this.socialSi;
                // Each social string matches when both sides are null or when they are equal.
                if (str == null ? params.socialSi() == null : str.equals(params.socialSi())) {
                    String str2 = this.socialSt;
                    if (str2 == null ? params.socialSt() == null : str2.equals(params.socialSt())) {
                        String str3 = this.socialSd;
                        if (str3 != null) {
                            return str3.equals(params.socialSd());
                        }
                        return params.socialSd() == null;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final String url() {
        return this.url;
    }

    @Override
    public final UtmParams utmParams() {
        return this.utmParams;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as h = (h ^ field.hashCode()) * 1000003, starting
        // from url. A null social string contributes 0, and the final socialSd term is XORed in
        // without the last multiply.
        int hashCode = (((((((this.url.hashCode() ^ 1000003) * 1000003) ^ this.desktopFallbackLink.hashCode()) * 1000003) ^ this.trackerLink.hashCode()) * 1000003) ^ this.utmParams.hashCode()) * 1000003;
        String str = this.socialSi;
        int i = 0;
        int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        String str2 = this.socialSt;
        int hashCode3 = (hashCode2 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        String str3 = this.socialSd;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode3 ^ i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FirebaseDynamicLinkParams{url=");
        sb.append(this.url);
        sb.append(", desktopFallbackLink=");
        sb.append(this.desktopFallbackLink);
        sb.append(", trackerLink=");
        sb.append(this.trackerLink);
        sb.append(", utmParams=");
        sb.append(this.utmParams);
        sb.append(", socialSi=");
        sb.append(this.socialSi);
        sb.append(", socialSt=");
        sb.append(this.socialSt);
        sb.append(", socialSd=");
        return androidx.activity.MergedHelpers.appendAndBuild(sb, this.socialSd, "}");
    }
}
