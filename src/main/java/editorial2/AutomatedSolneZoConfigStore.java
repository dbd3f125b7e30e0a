/*
 * Binds the generic config provider to the automated live challenge collection config, which is
 * read and converted under the key config_automated_live_challenges.
 */
package editorial2;

import app.config4.ConfigProvider;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoCollectionConfig;

public final class AutomatedSolneZoConfigStore extends ConfigProvider<AutomatedSolneZoCollectionConfig> {
	@Override
	public final Class<AutomatedSolneZoCollectionConfig> valueClass() {
		return AutomatedSolneZoCollectionConfig.class;
	}

	@Override
	public final String configKey() {
		return "config_automated_live_challenges";
	}

	/**
	 * Passes null for both the store and the converter; only the public constructor supplies real
	 * ones.
	 */
	protected AutomatedSolneZoConfigStore() {
		super(null, null);
	}

	public AutomatedSolneZoConfigStore(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
		super(remoteConfig, serializer);
	}
}
