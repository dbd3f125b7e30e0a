/*
 * Immutable holder of an interstitial's config, its JSON text and its name, exposed through the
 * LoadingParams getters. Equality and hashing cover all three fields and treat null fields as
 * values, so two params that both have null names compare equal.
 */
package app.interstitial2;

import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;

public final class InterstitialLoadingParams extends LoadingParams {
    public final InterstitialScreenConfig config;
    public final String configJson;
    public final String interstitialName;

    public InterstitialLoadingParams(InterstitialScreenConfig config, String configJson, String interstitialName) {
        this.config = config;
        this.configJson = configJson;
        this.interstitialName = interstitialName;
    }

    @Override
    public final InterstitialScreenConfig getConfig() {
        return this.config;
    }

    @Override
    public final String getConfigJson() {
        return this.configJson;
    }

    @Override
    public final String getInterstitialName() {
        return this.interstitialName;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        // Any LoadingParams is compared through its getters, not only this class, so another
        // subclass holding the same three values counts as equal.
        if (!(o instanceof LoadingParams)) {
            return false;
        }
        LoadingParams loadingParams = (LoadingParams) o;
        if (this.config == null ? loadingParams.getConfig() == null : this.config.equals(loadingParams.getConfig())) {
            if (this.configJson == null ? loadingParams.getConfigJson() == null : this.configJson.equals(loadingParams.getConfigJson())) {
                // The name test is inverted: z turns false when the names differ, including when
                // only one of them is null. Config and configJson must already match for this test
                // to be reached.
                if (this.interstitialName == null ? loadingParams.getInterstitialName() != null : !this.interstitialName.equals(loadingParams.getInterstitialName())) {
                    z = false;
                }
                if (z) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 1 and, for each field, multiplies by 1000003 and XORs in that field's hash,
        // using 0 for null, so two instances of this class with equal fields get equal hashes.
        return (((((1 * 1000003) ^ (this.config == null ? 0 : this.config.hashCode())) * 1000003) ^ (this.configJson == null ? 0 : this.configJson.hashCode())) * 1000003) ^ (this.interstitialName != null ? this.interstitialName.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "InterstitialLoadingParams{config=" + this.config + ", configJson=" + this.configJson + ", interstitialName=" + this.interstitialName + "}";
    }
}
