package app.backend;

import app.di.KeyValueStorageHolderFactory;
import app.executors.TaskExecutors;

import storage.KeyValueStorageHolder;

public final class ContentApiFactory implements qc0.d_2 {
  public final kd0.a_2<hh0.x_2> okHttpClientProvider;

  public final kd0.a_2<TaskExecutors> taskExecutorsProvider;

  public final kd0.a_2<KeyValueStorageHolder> backendAddressProvider;

  /**
   * The qc0.b_2 and KeyValueStorageHolderFactory arguments are stored in kd0.a_2 fields, so both
   * must be assignable to it.
   */
  public ContentApiFactory(qc0.b_2 okHttpClientProvider,
                                    kd0.a_2 taskExecutorsProvider,
                                    KeyValueStorageHolderFactory backendAddressProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.taskExecutorsProvider = taskExecutorsProvider;
    this.backendAddressProvider = backendAddressProvider;
  }

  @Override
  public final Object get() {
    // All three providers are fetched on every get(), before any of the checks below run.
    hh0.x_2 okHttpClient = okHttpClientProvider.get();
    TaskExecutors taskExecutors = taskExecutorsProvider.get();
    KeyValueStorageHolder backendAddressProvider = this.backendAddressProvider.get();
    kotlin.jvm.internal.Intrinsics
      .f(okHttpClient, "okHttpClient");
    kotlin.jvm.internal.Intrinsics
      .f(taskExecutors, "taskExecutors");

    kotlin.jvm.internal.Intrinsics
      .f(backendAddressProvider, "backendAddressProvider");
    String backendAddress =
      "https://content-functions.example/mobile-contentApi/";
    // The base address passed on is the fixed string above, together with the injected client and
    // executors.
    return 
    
    RetrofitFactory.createRetrofit(
      okHttpClient, 
      taskExecutors, 
      backendAddress);
  }
}
