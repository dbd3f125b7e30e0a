/*
 * Supplies a FunctionsService by asking the injected Retrofit to build an implementation of that
 * interface. Each get() call creates a fresh proxy, and this class keeps no copy of it.
 */
package app.backend;

import co.sylavik.app.data.source.remote.FunctionsService;

import retrofit2.Retrofit;

public final class FunctionsServiceFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public FunctionsServiceFactory(javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    Retrofit retrofit = retrofitProvider.get();
    kotlin.jvm.internal.Intrinsics
      .checkNotNullParameter(retrofit, "retrofit");
    Object service = retrofit.create(
      FunctionsService.class);
    // The checkNotNullExpressionValue call throws if create returned null, so the cast below only
    // ever sees a non-null object.
    kotlin.jvm.internal.Intrinsics
      .checkNotNullExpressionValue(service, "create(...)");
    return(FunctionsService) service;
  }
}
