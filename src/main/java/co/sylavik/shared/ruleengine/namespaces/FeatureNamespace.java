package co.sylavik.shared.ruleengine.namespaces;

import co.sylavik.shared.config.Feature;
import dagger.Lazy;

/**
 * Exposes the feature flags to rules under "feature". Feature is resolved on first use, since its
 * own flags are evaluated by the rule engine.
 */
public class FeatureNamespace {

    @SuppressWarnings("WeakerAccess")
    final public static String VARIABLE_NAME = "feature";

    private final Lazy<Feature> featureLazy;

    public FeatureNamespace(Lazy<Feature> featureLazy) {
        this.featureLazy = featureLazy;
    }

    /** Whether the named feature flag is on. */
    public boolean isEnabled(String featureName) {
        return featureLazy.get().evaluateFlag(featureName);
    }
}
