package app.featureconfig;

import co.sylavik.shared.config.Feature;

/** Provides the configuration of one feature. */
public final class FeatureConfigProvider {
    public final Feature feature;

    public FeatureConfigProvider(Feature feature) {
        this.feature = feature;
    }
}
