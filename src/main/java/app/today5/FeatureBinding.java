/*
 * Pairs a Feature with a HabitLimitChecker, both fixed at construction and exposed as public final
 * fields.
 */
package app.today5;

import co.sylavik.shared.config.Feature;
import app.purchase.HabitLimitChecker;

public final class FeatureBinding {
    public final Feature feature;
    public final HabitLimitChecker featureState;

    public FeatureBinding(Feature feature, HabitLimitChecker featureState) {
        this.feature = feature;
        this.featureState = featureState;
    }
}
