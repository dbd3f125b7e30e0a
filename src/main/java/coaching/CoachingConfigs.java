/*
 * A value holder: the constructor stores each of the six arguments unchanged in a public final
 * field, so a built instance never changes which objects it refers to. Nothing is checked, and
 * null arguments stay null.
 */
package coaching;

import app.dailycoaching.CoachingSettings;
import co.sylavik.shared.config.Feature;

/**
 * The coaching feature with the remote config of each coaching type and the user's coaching
 * settings.
 */
public final class CoachingConfigs {
    public final Feature feature;
    public final DailyCoachingConfig dailyConfig;
    public final NightlyCoachingConfig nightlyConfig;
    public final FocusCoachingConfig focusConfig;
    public final HealthyCoachingConfig healthyConfig;
    public final CoachingSettings settings;

    public CoachingConfigs(Feature feature, DailyCoachingConfig dailyConfig, NightlyCoachingConfig nightlyConfig,
            FocusCoachingConfig focusConfig, HealthyCoachingConfig healthyConfig, CoachingSettings settings) {
        this.feature = feature;
        this.dailyConfig = dailyConfig;
        this.nightlyConfig = nightlyConfig;
        this.focusConfig = focusConfig;
        this.healthyConfig = healthyConfig;
        this.settings = settings;
    }
}
