/*
 * Builds the mobile API Retrofit by passing the injected OkHttpClient, TaskExecutors and a fixed
 * base URL to RetrofitFactory.createRetrofit. Before that, get() null-checks all three inputs and
 * calls refresh() on the ApiUrlProvider. A new Retrofit comes back from every call.
 */
package app.backend;

import dagger.internal.Factory;
import endpoint.ApiUrlProvider;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import tasks.TaskExecutors;

public final class MobileApiClientFactory implements Factory {
    public MobileApiClientFactory(Provider<OkHttpClient> supplier1, Provider<TaskExecutors> supplier2, Provider<ApiUrlProvider> supplier3) {
        this.okHttpClientProvider = supplier1;
        this.taskExecutorsProvider = supplier2;
        this.mobileApiUrlSupplierProvider = supplier3;
    }

    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<TaskExecutors> taskExecutorsProvider;
    public final Provider<ApiUrlProvider> mobileApiUrlSupplierProvider;

    @Override
    public final Object get() {
        OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        TaskExecutors taskExecutors = this.taskExecutorsProvider.get();
        ApiUrlProvider apiUrlProvider = this.mobileApiUrlSupplierProvider.get();
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(taskExecutors, "taskExecutors");
        Intrinsics.checkNotNullParameter(apiUrlProvider, "mobileApiUrlSupplier");
        // Called on every get(), after the null checks and before the Retrofit is built.
        apiUrlProvider.refresh();
        final String MOBILE_API_BASE_URL = "https://api.backend.example/mobile-api/";
        // All of the Retrofit's configuration is decided by RetrofitFactory; this factory only
        // chooses the client, the executors and the URL.
        return RetrofitFactory.createRetrofit(okHttpClient, taskExecutors, MOBILE_API_BASE_URL);

    }
}
