/*
 * Holds, in final fields set once by the constructor, the clock, network state, logger,
 * repository, storage dependencies, loader components and initial-fetch tracker that ConfigFetcher
 * instances take.
 */
package app.loader;

import analytics.InitialRcFetchTracker;

import app.datetime.NowSource;
import app.language.BooleanObservable;
import app.logging3.EventSink;

/**
 * Holds the dependencies shared by the {@link ConfigFetcher} instances.
 */
public final class ConfigFetcherFactory {
    public final NowSource clock;
    public final BooleanObservable networkProvider;
    public final EventSink logger;
    public final ConfigRepository repository;
    public final ConfigDependencies dependencies;
    public final LoaderComponents components;
    public final InitialRcFetchTracker tracker;

    /**
     * fetcher and pendingFetcher are not set by the constructor, so both are null until assigned
     * from outside.
     */
    public ConfigFetcher fetcher;
    public ConfigFetcher pendingFetcher;

    public ConfigFetcherFactory(NowSource clock, BooleanObservable networkProvider, EventSink logger, ConfigRepository repository, ConfigDependencies dependencies, LoaderComponents components, InitialRcFetchTracker tracker) {
        this.clock = clock;
        this.networkProvider = networkProvider;
        this.logger = logger;
        this.repository = repository;
        this.dependencies = dependencies;
        this.components = components;
        this.tracker = tracker;
    }
}
