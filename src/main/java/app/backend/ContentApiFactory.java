/*
 * Builds the Retrofit instance for the content API when the injector asks for it. get() resolves
 * all three providers on every call, null-checks each result, and hands the client and executors
 * to RetrofitFactory.createRetrofit together with a constant base address. The constructor takes
 * the narrower dagger and KeyValueStorageHolderFactory types but keeps them only as plain javax
 * providers.
 */
package app.backend;

import app.di.KeyValueStorageHolderFactory;
import tasks.TaskExecutors;

import storage.KeyValueStorageHolder;

public final class ContentApiFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  public final javax.inject.Provider<TaskExecutors> taskExecutorsProvider;

  public final javax.inject.Provider<KeyValueStorageHolder> backendAddressProvider;

  /**
   * The dagger.internal.Provider and KeyValueStorageHolderFactory arguments are stored in javax.inject.Provider fields, so both
   * must be assignable to it.
   */
  public ContentApiFactory(dagger.internal.Provider okHttpClientProvider,
                                    javax.inject.Provider taskExecutorsProvider,
                                    KeyValueStorageHolderFactory backendAddressProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.taskExecutorsProvider = taskExecutorsProvider;
    this.backendAddressProvider = backendAddressProvider;
  }

  @Override
  public final Object get() {
    okhttp3.OkHttpClient okHttpClient = okHttpClientProvider.get();
    TaskExecutors taskExecutors = taskExecutorsProvider.get();
    KeyValueStorageHolder backendAddressProvider = this.backendAddressProvider.get();
    // Each Intrinsics check throws at once if a provider yielded null, so a bad binding fails here
    // and not later inside Retrofit.
    kotlin.jvm.internal.Intrinsics
      .checkNotNullParameter(okHttpClient, "okHttpClient");
    kotlin.jvm.internal.Intrinsics
      .checkNotNullParameter(taskExecutors, "taskExecutors");

    kotlin.jvm.internal.Intrinsics
      .checkNotNullParameter(backendAddressProvider, "backendAddressProvider");
    String backendAddress =
      "https://content-functions.example/mobile-contentApi/";
    // The declared return type is Object because the raw dagger Factory fixes get()'s signature,
    // so callers must cast the result.
    return 
    
    RetrofitFactory.createRetrofit(
      okHttpClient, 
      taskExecutors, 
      backendAddress);
  }
}
