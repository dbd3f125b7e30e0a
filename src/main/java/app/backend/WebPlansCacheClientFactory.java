/*
 * Derives a Retrofit for web plans whose calls go through its own OkHttpClient. That client is a
 * newBuilder() copy of the injected one, with the CacheInterceptor at the front of its application
 * interceptors and a disk cache under webPlansCache in the app cache directory. The injected
 * Retrofit is rebuilt with this client as its call factory, so its URL, converters and adapters
 * carry over. New objects are built on every get().
 */
package app.backend;

import android.content.Context;

import dagger.internal.Factory;
import http.CacheInterceptor;
import java.io.File;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import units.ByteUnit;

public final class WebPlansCacheClientFactory implements Factory {

    /**
     * The typed fields receive raw or differently declared providers, so a provider of the wrong
     * type fails with a ClassCastException only when get() resolves it.
     */
    public WebPlansCacheClientFactory(dagger.internal.InstanceFactory applicationContextModule, Provider cacheInterceptor, dagger.internal.Provider okHttpClientProvider, Provider supplier4) {
        this.contextProvider = applicationContextModule;
        this.cacheInterceptorProvider = cacheInterceptor;
        this.okHttpClientProvider = okHttpClientProvider;
        this.retrofitProvider = supplier4;
    }

    public final Provider<Context> contextProvider;
    public final Provider<CacheInterceptor> cacheInterceptorProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<Retrofit> retrofitProvider;

    @Override
    public final Object get() {
        final Context context = this.contextProvider.get();
        final CacheInterceptor cacheInterceptor = this.cacheInterceptorProvider.get();
        final OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        final Retrofit retrofit = this.retrofitProvider.get();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cacheInterceptor, "enableResponseCacheInterceptor");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");

        // Byte limit given to the okhttp3.Cache below; OkHttp evicts older entries once stored
        // responses exceed it.
        final long cacheSize = ByteUnit.MEBIBYTES.toBytes(5L);

        // The cache interceptor goes first in the chain.
        OkHttpClient.Builder webPlansClientBuilder = okHttpClient.newBuilder();
        // At index 0 it runs ahead of interceptors copied from the injected client, so it sees
        // each request first and each response last.
        webPlansClientBuilder.interceptors().add(0, cacheInterceptor);
        // OkHttp expects each Cache to own a directory; this folder name keeps it apart from the
        // feed and remote-config caches.
        webPlansClientBuilder.cache(new Cache(new File(context.getCacheDir(), "webPlansCache"), cacheSize));
        OkHttpClient okHttpClientForWebPlans = webPlansClientBuilder.build();

        // Only the executing client changes; everything else is taken from the injected Retrofit.
        return retrofit.newBuilder().callFactory(okHttpClientForWebPlans).build();
    }
}
