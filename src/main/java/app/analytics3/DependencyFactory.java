/*
 * Supplies one of three dependencies from a single captured source object, chosen by kind: an app
 * events logger or the WorkManager instance for a Context, or a secondary remote config source for
 * a ServiceRegistry. It implements both the project's Supplier2 and Guava's Supplier, so one
 * instance can serve either interface. The source must have the type its kind expects, or the cast
 * in get() throws ClassCastException.
 */
package app.analytics3;

import android.content.Context;

import co.sylavik.shared.util.JsonConverter;

import app.config4.ServiceRegistry;

import fetch.FetchExecutor;

import filestore.FileStore;

import app.language.BooleanObservable;

import app.loader.ConfigDependencies;

import app.loader.ConfigFetcher;

import app.loader.ConfigFetcherFactory;

import app.loader.ConfigParams;

import app.loader.RemoteConfigSource;

import app.storage2.BaseStorage;

import util.supplier.Supplier2;

import app.datetime.NowSource;

public final class DependencyFactory implements Supplier2, com.google.common.base.Supplier {
    public final int kind;
    public final Object source;

    public DependencyFactory(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object obj = this.source;

        // Any kind other than 0 or 1, for example 2 or -1, falls through to default and treats the
        // source as a ServiceRegistry.
        switch (kind) {
            case 0:
                Context context = (Context) obj;
                return new com.facebook.appevents.InternalAppEventsLogger(context);
            case 1:
                return androidx.work.WorkManager.getInstance((Context) obj);
            default:
                ServiceRegistry component = (ServiceRegistry) obj;
                ConfigFetcherFactory configFetcherFactory = component.ritualConfigSource;
                ConfigFetcher fetcher;
                // The fetcher is created once per ConfigFetcherFactory and cached in its fetcher
                // field. Holding the factory's lock means concurrent first calls build only one
                // fetcher, and later calls reuse it.
                synchronized (configFetcherFactory) {
                    if (configFetcherFactory.fetcher == null) {
                        ConfigDependencies configDependencies = configFetcherFactory.dependencies;
                        BaseStorage baseStorage = configDependencies.storage;
                        FileStore fileStore = configDependencies.fileStore;
                        JsonConverter jsonConverter = configDependencies.converter;
                        ConfigParams configParams = new ConfigParams(baseStorage, fileStore, jsonConverter, "Secondary RC", "secondary_rc.json", "SecondaryRemoteConfigLastRefresh", "SecondaryRemoteConfigStorage");
                        FetchExecutor fetchExecutor = new FetchExecutor(configFetcherFactory.components.source);
                        NowSource nowSource = configFetcherFactory.clock;
                        BooleanObservable booleanObservable = configFetcherFactory.networkProvider;
                        configFetcherFactory.fetcher = new ConfigFetcher(configParams, fetchExecutor, nowSource, booleanObservable, configFetcherFactory.logger, configFetcherFactory.repository, configFetcherFactory.tracker, "secondary_rc_load_time", "Secondary RC", "SecondaryRemoteConfigRepository", 1);
                    }
                    fetcher = configFetcherFactory.fetcher;
                }
                // Every call wraps the shared fetcher in a new RemoteConfigSource, so the sources
                // differ but share one fetcher.
                return new RemoteConfigSource(fetcher, component.correlationManager, false, "SecondaryRemoteConfig");
        }
    }
}
