/*
 * Looks up a coaching type's config by picking one of four per-type sources given at construction
 * and returning that source's Optional unchanged. A null type or any type without a source yields
 * an empty Optional.
 */
package app.coaching.config;

import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.enums.DailyCoachingType;
import coaching.DailyCoachingConfig;
import coaching.FocusCoachingConfig;
import coaching.HealthyCoachingConfig;
import coaching.NightlyCoachingConfig;

import java.util.Optional;

/**
 * The remote coaching config of each coaching type; series and unknown types have none.
 */
public final class CoachingConfigRepository {
    public final DailyCoachingConfig dailyConfig;
    public final NightlyCoachingConfig nightlyConfig;
    public final FocusCoachingConfig focusConfig;
    public final HealthyCoachingConfig healthyConfig;

    public CoachingConfigRepository(DailyCoachingConfig dailyConfig, NightlyCoachingConfig nightlyConfig,
            FocusCoachingConfig focusConfig, HealthyCoachingConfig healthyConfig) {
        this.dailyConfig = dailyConfig;
        this.nightlyConfig = nightlyConfig;
        this.focusConfig = focusConfig;
        this.healthyConfig = healthyConfig;
    }

    public Optional<CoachingConfig> getConfig(DailyCoachingType type) {
        // Checked before the switch, since switching on a null enum throws NullPointerException in
        // Java.
        if (type == null) {
            return Optional.empty();
        }
        switch (type) {
            case MORNING:
                return this.dailyConfig.get();
            case NIGHTLY:
                return this.nightlyConfig.get();
            case FOCUS:
                return this.focusConfig.get();
            case HEALTHY:
                return this.healthyConfig.get();
            // Every enum constant not named above lands here, including any constant added later.
            default:
                return Optional.empty();
        }
    }
}
