/*
 * Builds a new ServiceRegistry on each get() call by taking one value from each of seven suppliers
 * and passing them to the registry constructor in order. Six suppliers come from the constructor,
 * and the flags supplier is fixed to the shared holder.
 */
package app.config4;

public final class ServiceRegistryFactory implements dagger.internal.Provider {
  public final util.supplier.Supplier2<ServiceRegistry.Flags> settingsProvider;
  public final util.supplier.Supplier2<remoteconfig.TransformScriptDependencies> storeProvider;
  public final util.supplier.Supplier2<app.loader.ConfigFetcherFactory> apiProvider;
  public final util.supplier.Supplier2<ValueSource> settingsProvider2;
  public final util.supplier.Supplier2<dagger.Lazy<AbstractConfigModule>> catalogSourceProvider;
  public final util.supplier.Supplier2<holdout.HoldoutRepository> configPipelineProvider;
  public final util.supplier.Supplier2<dagger.Lazy<analytics.AnalyticsTracker>> correlationManagerProvider;

  /**
   * The suppliers arrive as raw types, so their value types are not checked here; a wrong type
   * only fails when get() passes that value on.
   */
  public ServiceRegistryFactory(
      final util.supplier.Supplier2 storeProvider,
      final util.supplier.Supplier2 apiProvider,
      final util.supplier.Supplier2 settingsProvider,
      final util.supplier.Supplier2 catalogSourceProvider,
      final util.supplier.Supplier2 configPipelineProvider,
      final util.supplier.Supplier2 correlationManagerProvider) {
    // The flags always come from the shared holder instance.
    this.settingsProvider = app.remoteconfig.NewBundleProvider.Holder.INSTANCE;
    this.storeProvider = storeProvider;
    this.apiProvider = apiProvider;
    // The parameter named settingsProvider fills settingsProvider2, the ValueSource supplier, not
    // the flags field.
    this.settingsProvider2 = settingsProvider;
    this.catalogSourceProvider = catalogSourceProvider;
    this.configPipelineProvider = configPipelineProvider;
    this.correlationManagerProvider = correlationManagerProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached, so each call invokes every supplier once and yields a distinct registry.
    return new ServiceRegistry(
        this.settingsProvider.get(),
        this.storeProvider.get(),
        this.apiProvider.get(),
        this.settingsProvider2.get(),
        this.catalogSourceProvider.get(),
        this.configPipelineProvider.get(),
        this.correlationManagerProvider.get());
  }
}
