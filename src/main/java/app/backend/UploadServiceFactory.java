package app.backend;

import co.sylavik.app.data.source.remote.fileupload.UploadBackendService;

import li0.a0_2;

public final class UploadServiceFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<li0.a0_2> retrofitProvider;

  public UploadServiceFactory(javax.inject.Provider<li0.a0_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here: every get() fetches the provider again and asks it for the service
    // anew.
    a0_2 retrofit = retrofitProvider.get();
    kotlin.jvm.internal.Intrinsics
      .f(retrofit, "retrofit");
    Object service = retrofit.b(
      UploadBackendService.class);
    kotlin.jvm.internal.Intrinsics
      .e(service, "create(...)");
    // The cast throws ClassCastException if b() returns anything but an UploadBackendService.
    return(UploadBackendService) service;
  }
}
