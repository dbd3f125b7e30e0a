/*
 * Bundles a Feature with its RoutineDeletionPolicy and FeatureGate as one immutable value, stored
 * as given without null checks.
 */
package app.featureprovider;

import app.routine.RoutineDeletionPolicy;

import co.sylavik.shared.config.Feature;

public final class FeatureBundle {
    public final Feature feature;
    public final RoutineDeletionPolicy options;
    public final FeatureGate settings;

    public FeatureBundle(Feature feature, RoutineDeletionPolicy options, FeatureGate settings) {
        this.feature = feature;
        this.options = options;
        this.settings = settings;
    }
}
