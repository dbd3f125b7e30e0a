/*
 * Lazy factory, chosen by kind, for config sources owned by a ServiceRegistry. Kind 0 builds a
 * holdout RemoteConfigSource around a ConfigFetcher that is created on first use and stored in the
 * registry's ritualConfigSource, so later calls share it. Any other kind builds a
 * SwitchingCircleSource from two config stores taken from lazy holders, plus the registry's toggle
 * config.
 */
package app.config4;

import app.circles.sync.SwitchingCircleSource;
import app.loader.ConfigDependencies;
import app.loader.ConfigFetcher;
import app.loader.ConfigFetcherFactory;
import app.loader.ConfigParams;
import app.loader.RemoteConfigSource;

import cache.ConfigCacheReader;

import util.supplier.Supplier2;

public final class ProviderSupplier implements Supplier2, com.google.common.base.Supplier {

    public final ServiceRegistry owner;
    public final int kind;

    public ProviderSupplier(ServiceRegistry owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                final ServiceRegistry config = owner;
                final ConfigFetcherFactory ritualRepository = config.ritualConfigSource;
                ConfigFetcher fetcher;
                // the holdout fetcher is created once and reused
                synchronized (ritualRepository) {
                    if (ritualRepository.pendingFetcher == null) {
                        final ConfigDependencies dependencies = ritualRepository.dependencies;
                        final ConfigParams params = new ConfigParams(dependencies.storage, dependencies.fileStore, dependencies.converter, "Holdout RC", "holdout_rc.json", "HoldoutRemoteConfigLastRefresh", "HoldoutRemoteConfigStorage");
                        fetcher = new ConfigFetcher(params, new ConfigCacheReader(ritualRepository.components.cache, ritualRepository.components.converter), ritualRepository.clock, ritualRepository.networkProvider, ritualRepository.logger, ritualRepository.repository, ritualRepository.tracker, "holdout_rc_load_time", "Holdout RC", "HoldoutRemoteConfigRepository", 2);
                        ritualRepository.pendingFetcher = fetcher;
                    }
                    fetcher = ritualRepository.pendingFetcher;
                }
                // Each call wraps the shared fetcher in a new RemoteConfigSource; only the fetcher
                // is reused.
                return new RemoteConfigSource(fetcher, config.correlationManager, true, "HoldoutRemoteConfig");
            }
            default: {
                ServiceRegistry config = owner;
                // Calling get on the lazy holders may create the stores at this point.
                final RemoteConfigStore ritualConfig = config.ritualConfigLazy.get();
                final RemoteConfigStore ritualSettings = config.flagsLazy.get();
                return new SwitchingCircleSource(ritualConfig, ritualSettings, config.ritualToggleConfig);
            }
        }
    }
}
