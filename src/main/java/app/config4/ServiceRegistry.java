/*
 * Holds seven service dependencies as public final fields and, from them, six values that other
 * code fetches lazily. The constructor copies the dependencies first, then wraps suppliers with
 * ScopedProvider.asLazy, handing each supplier this registry and an int. Flags is a nested
 * settings holder whose enabled value is always false.
 */
package app.config4;

public final class ServiceRegistry {
  public final Flags settings;
  public final remoteconfig.TransformScriptDependencies triggerSource;
  public final app.loader.ConfigFetcherFactory ritualConfigSource;
  public final ValueSource ritualSettings;
  public final dagger.Lazy<AbstractConfigModule> catalogSource;
  public final holdout.HoldoutRepository ritualToggleConfig;
  public final dagger.Lazy<analytics.AnalyticsTracker> correlationManager;
  // Values created on first use, each from a supplier bound to this registry.
  public final dagger.Lazy<RemoteConfigStore> ritualsLazy;
  public final dagger.Lazy<RemoteConfigStore> ritualConfigLazy;
  public final dagger.Lazy<RemoteConfigStore> flagsLazy;
  public final dagger.Lazy<RemoteConfigStore> catalogLazy;
  public final dagger.Lazy<RemoteConfigStore> ritualToggleConfigLazy;
  public final dagger.Lazy<app.circles.sync.SwitchingCircleSource> groupsLazy;

  public ServiceRegistry(
      final ServiceRegistry.Flags settings,
      final remoteconfig.TransformScriptDependencies ritualStore,
      final app.loader.ConfigFetcherFactory ritualConfigApi,
      final ValueSource ritualSettings,
      final dagger.Lazy<AbstractConfigModule> catalogSource,
      final holdout.HoldoutRepository configPipeline,
      final dagger.Lazy<analytics.AnalyticsTracker> correlationManager) {
    this.settings = settings;
    // Constructor parameters map to fields by position, not by name: ritualStore fills
    // triggerSource and configPipeline fills ritualToggleConfig.
    this.triggerSource = ritualStore;
    this.ritualConfigSource = ritualConfigApi;
    this.ritualSettings = ritualSettings;
    this.catalogSource = catalogSource;
    this.ritualToggleConfig = configPipeline;
    this.correlationManager = correlationManager;
    // These lines run after all seven dependency fields are set, so a supplier given this registry
    // already sees them assigned even though the constructor has not returned.
    this.ritualsLazy = co.sylavik.shared.util.ScopedProvider.asLazy(new SwitchingSupplier(this, 0));
    this.ritualConfigLazy = co.sylavik.shared.util.ScopedProvider.asLazy(new ProviderSupplier(this, 0));
    this.flagsLazy = co.sylavik.shared.util.ScopedProvider.asLazy(new app.analytics3.DependencyFactory(this, 2));
    this.catalogLazy = co.sylavik.shared.util.ScopedProvider.asLazy(new app.store.StoreProvider(this, 1));
    this.ritualToggleConfigLazy = co.sylavik.shared.util.ScopedProvider.asLazy(new SwitchingSupplier(this, 1));
    this.groupsLazy = co.sylavik.shared.util.ScopedProvider.asLazy(new ProviderSupplier(this, 1));
  }

  public static final class Flags {
    /**
     * The only constructor sets this to false, so every instance reports false.
     */
    public final boolean enabled;

    public Flags() {
      this.enabled = false;
    }
  }
}
