/*
 * Typed remote config entry for the onboarding track map. It names the key the base provider reads
 * and the class that key's value is converted into.
 */
package syvalix;

import app.config4.ConfigProvider;

import co.sylavik.shared.mvp.skilltracklist.domain.model.OnboardingSkillTracksConfigMap;

public final class OnboardingDravoVioMapConfig extends ConfigProvider<OnboardingSkillTracksConfigMap> {

    @Override
    public final Class<OnboardingSkillTracksConfigMap> valueClass() {
        return OnboardingSkillTracksConfigMap.class;
    }

    @Override
    public final String configKey() {
        return "config_onboarding_skill_track_map";
    }

    /**
     * Passes null for both the config store and the converter to the base class.
     */
    protected OnboardingDravoVioMapConfig() {
        super(null, null);
    }

    public OnboardingDravoVioMapConfig(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
