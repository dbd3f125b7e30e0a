package toggle;

import app.storage2.BooleanProperty;
import co.sylavik.shared.config.Feature;
import dagger.Lazy;

/**
 * A feature switch as the graph builds it: the remote feature flags, the stored on/off flag and a
 * dependency resolved only when first needed.
 */
public final class FeatureToggle {
    public final Feature feature;
    public final BooleanProperty flag;
    public final Lazy dependency;

    public FeatureToggle(Feature feature, BooleanProperty flag, Lazy dependency) {
        this.feature = feature;
        this.flag = flag;
        this.dependency = dependency;
    }
}
