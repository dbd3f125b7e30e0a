/*
 * Supplies an UploadBackendService by asking the injected Retrofit to create an implementation of
 * that interface. Each get() call resolves the provider and builds a new service instance.
 */
package app.backend;

import co.sylavik.app.data.source.remote.fileupload.UploadBackendService;

import retrofit2.Retrofit;

public final class UploadServiceFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public UploadServiceFactory(javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    Retrofit retrofit = retrofitProvider.get();
    kotlin.jvm.internal.Intrinsics
      .checkNotNullParameter(retrofit, "retrofit");
    Object service = retrofit.create(
      UploadBackendService.class);
    // The null check comes before the cast, so a null from create is reported here and not as a
    // later error.
    kotlin.jvm.internal.Intrinsics
      .checkNotNullExpressionValue(service, "create(...)");
    return(UploadBackendService) service;
  }
}
