/*
 * Builds a VideoStreamUrlResolver from the injected VideoStreamTokenProvider and a new
 * TimeBasedCache keyed and valued by String, with the injected NowSource driving that cache.
 */
package app.backend;

import app.videocontent.VideoStreamTokenProvider;
import app.videocontent.VideoStreamUrlResolver;
import app.datetime.NowSource;
import cache.TimeBasedCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class VideosRepositoryFactory implements Factory {
    public VideosRepositoryFactory(Provider<VideoStreamTokenProvider> supplier2, Provider<NowSource> supplier3) {
        this.videosApiProvider = supplier2;
        this.dateTimeFactoryProvider = supplier3;
    }

    public final Provider<VideoStreamTokenProvider> videosApiProvider;
    public final Provider<NowSource> dateTimeFactoryProvider;

    @Override
    public final Object get() {
        VideoStreamTokenProvider videoStreamTokenProvider = this.videosApiProvider.get();
        NowSource nowSource = this.dateTimeFactoryProvider.get();
        Intrinsics.checkNotNullParameter(videoStreamTokenProvider, "videosApi");
        Intrinsics.checkNotNullParameter(nowSource, "dateTimeFactory");
        // A fresh cache on each get(), so resolvers created by separate calls never share cached
        // entries.
        TimeBasedCache<String, String> timeBasedCache = new TimeBasedCache<>(nowSource);
        return new VideoStreamUrlResolver(videoStreamTokenProvider, timeBasedCache);

    }
}
