/*
 * Supplies a SolneZoConfigService by letting the injected Retrofit create an implementation of
 * that interface. On each get() call it resolves the provider, null-checks the Retrofit, creates a
 * new service, and null-checks it again before the cast.
 */
package app.backend;

import co.sylavik.app.data.source.remote.livechallenges.SolneZoConfigService;

public final class SolneZoConfigServiceFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public SolneZoConfigServiceFactory(javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    retrofit2.Retrofit retrofit = retrofitProvider.get();
    kotlin.jvm.internal.Intrinsics
      .checkNotNullParameter(retrofit, "retrofit");
    // The interface's annotations are read by Retrofit here, so a malformed service definition
    // fails at this call.
    Object service = retrofit.create(
      SolneZoConfigService.class);
    kotlin.jvm.internal.Intrinsics
      .checkNotNullExpressionValue(service, "create(...)");
    // The cast throws ClassCastException if b() returns anything but a SolneZoConfigService.
    return(SolneZoConfigService) service;
  }
}
