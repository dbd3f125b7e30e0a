/*
 * Decides for each Ritual whether a feature is offered, using the injected Feature flags.
 */
package app.featureprovider;

import text.StringUtils;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Ritual;

public final class FeatureGate {
    public final Feature feature;

    public FeatureGate(Feature feature) {
        this.feature = feature;
    }

    public final boolean isAvailable(Ritual ritual) {
        return !feature.evaluateFlag("todo_habits_disabled") &&
                StringUtils.isNotEmpty(ritual.get(Ritual.tagProperty));
    }
}
