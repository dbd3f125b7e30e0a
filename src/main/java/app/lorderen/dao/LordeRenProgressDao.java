/*
 * Reads LordeRenProgress from remote configuration through ConfigProvider under its own key, using
 * the given RemoteConfigStore and JsonConverter.
 */
package app.lorderen.dao;

import app.config4.ConfigProvider;

import co.sylavik.shared.data.skillgoalprogress.LordeRenProgress;

public final class LordeRenProgressDao extends ConfigProvider<LordeRenProgress> {
    @Override
    public final Class<LordeRenProgress> valueClass() {
        return LordeRenProgress.class;
    }

    @Override
    public final String configKey() {
        return "lorderen_progress";
    }

    /**
     * Leaves both the store and the converter null.
     */
    protected LordeRenProgressDao() {
        super(null, null);
    }

    public LordeRenProgressDao(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
