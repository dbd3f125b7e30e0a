/*
 * Derives an OkHttpClient with an on-disk HTTP cache in a "picassoCache" folder under the
 * application's cache directory. get() makes sure the folder exists, sizes the cache from the file
 * system's total capacity within fixed bounds, and then builds a copy of the injected client
 * through newBuilder, so the injected client itself is left without this cache.
 */
package app.backend;

import android.content.Context;
import android.os.StatFs;

import units.ByteUnit;

import java.io.File;

public final class PicassoCacheFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;

    public final javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    public PicassoCacheFactory(dagger.internal.InstanceFactory contextProvider,
              dagger.internal.Provider okHttpClientProvider) {
        this.contextProvider = contextProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();

        okhttp3.OkHttpClient okHttpClient = okHttpClientProvider.get();

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picassoCache");
        if (!cacheDir.exists()) {
            // The result of mkdirs is not checked, so the cache is set up even if the folder could
            // not be created.
            cacheDir.mkdirs();
        }

        long minimumCacheSize = ByteUnit.MEBIBYTES.toBytes(50L);
        long maximumCacheSize = ByteUnit.MEBIBYTES.toBytes(250L);
        long diskCacheSize = minimumCacheSize; // fallback
        try {

            // Size the cache at 1/50 of the file system's total size
            StatFs stats = new StatFs(cacheDir.getAbsolutePath());
            long totalBytes = stats.getBlockCountLong() * stats.getBlockSizeLong();
            long localDiskCacheSize = totalBytes / 50;
            // coerceIn clamps the share into [minimumCacheSize, maximumCacheSize]. For example, if
            // totalBytes is 100 times maximumCacheSize, the share is twice the maximum and is cut
            // to maximumCacheSize. A share below minimumCacheSize is raised to the minimum.
            diskCacheSize = kotlin.ranges.RangesKt.coerceIn(localDiskCacheSize, minimumCacheSize, maximumCacheSize);

        } catch (IllegalArgumentException ignored) {
            // Keep the minimum size when the file system can't be queried
        }

        okhttp3.OkHttpClient.Builder okBuilder = okHttpClient.newBuilder();
        okBuilder.cache(new okhttp3.Cache(cacheDir, diskCacheSize));

        // The built client is a new instance and keeps every other setting of the injected client,
        // with the sized cache added.
        return okBuilder.build();
    }

}
