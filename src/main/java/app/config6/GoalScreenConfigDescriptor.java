/*
 * Describes the goal screen setting for ConfigProvider: the value type is GoalScreenConfig and the
 * key is config_goal_screen.
 */
package app.config6;

import app.config4.ConfigProvider;
import co.sylavik.shared.data.GoalScreenConfig;

public final class GoalScreenConfigDescriptor extends ConfigProvider<GoalScreenConfig> {
    @Override
    public final Class<GoalScreenConfig> valueClass() {
        return GoalScreenConfig.class;
    }

    @Override
    public final String configKey() {
        return "config_goal_screen";
    }

    protected GoalScreenConfigDescriptor() {
        super(null, null);
    }

    /**
     * Passes the store and converter through to ConfigProvider unchanged.
     */
    public GoalScreenConfigDescriptor(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
