/*
 * Abstract getters for an interstitial's config, its raw JSON and its name;
 * InterstitialLoadingParams implements them.
 */
package app.interstitial2;

import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;

public abstract class LoadingParams {
    public abstract InterstitialScreenConfig getConfig();

    public abstract String getConfigJson();

    public abstract String getInterstitialName();
}
