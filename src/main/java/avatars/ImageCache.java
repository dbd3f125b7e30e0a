package avatars;

import cache.MediaCache;
import tasks.Task;

/** Caches the members' avatar images, so the members row shows them without a network. */
public final class ImageCache {
    public final MediaCache mediaCache;

    public ImageCache(MediaCache mediaCache) {
        this.mediaCache = mediaCache;
    }

    /** Completes when the avatar at url is cached, or with the error that kept it out. */
    public final Task<Void> resolve(String url) {
        return mediaCache.cache(url);
    }
}
