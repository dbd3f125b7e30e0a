/*
 * Dagger provider that builds a SuperPowerRepository from a database supplier and a config
 * provider supplier. Both suppliers are read at the moment get is called.
 */
package co.sylavik.shared.data.superpower.storage;

import app.superpower.SuperPowerConfigProvider;

import app.database.AppDatabase;


import util.supplier.Supplier2;

public final class SuperPowerRepository_Factory implements dagger.internal.Provider<SuperPowerRepository> {
  private final Supplier2<AppDatabase> dbProvider;

  private final Supplier2<SuperPowerConfigProvider> configProvider;

  public SuperPowerRepository_Factory(Supplier2<AppDatabase> dbProvider,
      Supplier2<SuperPowerConfigProvider> configProvider) {
    this.dbProvider = dbProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SuperPowerRepository get() {
    // Nothing is cached: each get call asks both suppliers again and returns a new repository.
    return newInstance(dbProvider.get(), configProvider.get());
  }

  public static SuperPowerRepository_Factory create(Supplier2<AppDatabase> dbProvider,
      Supplier2<SuperPowerConfigProvider> configProvider) {
    return new SuperPowerRepository_Factory(dbProvider, configProvider);
  }

  /**
   * Builds a repository directly from dependencies that are already resolved, without going
   * through the suppliers.
   */
  public static SuperPowerRepository newInstance(AppDatabase db,
      SuperPowerConfigProvider configProvider) {
    return new SuperPowerRepository(db, configProvider);
  }
}
