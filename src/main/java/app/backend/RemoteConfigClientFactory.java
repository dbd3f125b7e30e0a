/*
 * get() first builds a base Retrofit through RetrofitFactory.createRetrofit from the injected
 * OkHttpClient, TaskExecutors and a fixed remote-config base URL. It then derives a second
 * OkHttpClient from the injected one, with the CacheInterceptor inserted at index 0 and a disk
 * cache in the secondaryRemoteConfig folder. The returned Retrofit keeps the base one's URL and
 * adapters but sends calls through the cached client. New clients and Retrofits are built on every
 * call.
 */
package app.backend;

import android.content.Context;

import app.di.KeyValueStorageHolderFactory;
import dagger.internal.Factory;
import http.CacheInterceptor;
import java.io.File;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import storage.KeyValueStorageHolder;
import tasks.TaskExecutors;
import units.ByteUnit;

/**
 * A separate client that uses the same HTTP client but with its own cache, so the cache is not shared with the
 * default client.
 * <p>
 * This client will be used to grab the configuration
 */
public final class RemoteConfigClientFactory implements Factory {
    /**
     * Apart from the KeyValueStorageHolderFactory, the dependencies arrive as raw or differently
     * typed providers stored in typed fields, so a wrong provider type surfaces only as a
     * ClassCastException when get() reads it.
     */
    public RemoteConfigClientFactory(dagger.internal.InstanceFactory applicationContextModule, Provider cacheInterceptor, dagger.internal.Provider okHttpClientProvider, Provider taskExecutors, KeyValueStorageHolderFactory serviceProvider3) {
        this.contextProvider = applicationContextModule;
        this.cacheInterceptorProvider = cacheInterceptor;
        this.okHttpClientProvider = okHttpClientProvider;
        this.taskExecutorsProvider = taskExecutors;
        this.backendAddressProvider = serviceProvider3;
    }

    public final Provider<Context> contextProvider;
    public final Provider<CacheInterceptor> cacheInterceptorProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<TaskExecutors> taskExecutorsProvider;
    public final Provider<KeyValueStorageHolder> backendAddressProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        CacheInterceptor cacheInterceptor = this.cacheInterceptorProvider.get();
        OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        TaskExecutors taskExecutors = this.taskExecutorsProvider.get();
        KeyValueStorageHolder keyValueStorageHolder = this.backendAddressProvider.get();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cacheInterceptor, "enableResponseCacheInterceptor");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(taskExecutors, "taskExecutors");
        // Every one of the five resolved values must be non-null, or get() stops here before any
        // client is built.
        Intrinsics.checkNotNullParameter(keyValueStorageHolder, "backendAddressProvider");

        final String REMOTE_CONFIG_BASE_URL = "https://api.backend.example/mobile-remoteConfigApi/";

        // The injected client here only seeds the base Retrofit; the callFactory set below
        // replaces it for the calls actually made.
        Retrofit retrofit = RetrofitFactory.createRetrofit(
                okHttpClient,
                taskExecutors,
                REMOTE_CONFIG_BASE_URL);

        // Byte limit for the okhttp3.Cache below; OkHttp evicts older entries once stored
        // responses exceed it.
        long cacheSize = ByteUnit.MEBIBYTES.toBytes(5L);

        // The cache interceptor goes first in the chain.
        OkHttpClient.Builder secondaryCacheClientBuilder = okHttpClient.newBuilder();
        // Index 0 puts it before interceptors copied from the injected client, so it handles each
        // request first and each response last.
        secondaryCacheClientBuilder.interceptors().add(0, cacheInterceptor);
        // OkHttp expects one Cache per directory, so this folder name must stay distinct from the
        // feed and web plan cache folders.
        secondaryCacheClientBuilder.cache(new Cache(
                new File(
                        context.getCacheDir(),
                        "secondaryRemoteConfig"),
                cacheSize));
        OkHttpClient secondaryCacheClient = secondaryCacheClientBuilder.build();

        // Rebuilding from the base Retrofit keeps its base URL, converters and the adapters
        // RetrofitFactory installed, and swaps only the client that executes calls.
        return retrofit.newBuilder()
                .callFactory(secondaryCacheClient)
                .build();
    }
}
