package functions;

import java.util.function.Function;

import cache.MediaCache;

/**
 * Function chosen by kind over a MediaCache. Kind 7 caches the media at the given url and yields
 * the caching task.
 */
public final class MediaCacheFunction implements Function {
    public final MediaCache mediaCache;
    public final int kind;

    public MediaCacheFunction(MediaCache mediaCache, int kind) {
        this.mediaCache = mediaCache;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 7:
                return mediaCache.cache((String) obj);
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
