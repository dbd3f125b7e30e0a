/*
 * Turns a stream url into a playable one by replacing its stream id, the first path segment, with
 * a value taken from a cache or, on a cache miss, derived from an asynchronously fetched token.
 * Each failure is returned as a failed Task rather than thrown.
 */
package app.videocontent;

import text.StringUtils;

import java.net.URISyntaxException;
import java.util.List;

import app.callbacks2.ActionDispatcher;

import cache.KeyValueCache;

import uri.UriBuilderFactory;

import tasks.Task;

public final class VideoStreamUrlResolver {

    public final VideoStreamTokenProvider streamTokenProvider;
    public final KeyValueCache<String, String> streamIdCache;

    public VideoStreamUrlResolver(VideoStreamTokenProvider streamTokenProvider, KeyValueCache<String, String> streamIdCache) {
        this.streamTokenProvider = streamTokenProvider;
        this.streamIdCache = streamIdCache;
    }

    public final Task<String> resolveStreamUrl(String url) {
        // A null or empty url fails at once, before any parsing.
        if (StringUtils.isEmpty(url)) {
            return Task.forError(new Exception("Missing stream url"));
        }
        try {
            List<String> streamIds = UriBuilderFactory.parseUri(url).getPathSegments();
            if (streamIds.isEmpty()) {
                return Task.forError(new Exception("Unable to extract stream id"));
            } else {
                // Only the first path segment is treated as the stream id; any later segments are
                // ignored.
                String streamId = streamIds.get(0);
                String cachedUrl = streamIdCache.get(streamId);
                if (cachedUrl != null) {
                    // String.replace swaps every occurrence of the id anywhere in the url, not
                    // only in the path.
                    return Task.forResult(url.replace(streamId, cachedUrl));
                } else {
                    // On a cache miss, ActionDispatcher builds the result from the token, the
                    // stream id and the url; nothing is written to the cache here.
                    return streamTokenProvider.getStreamingToken(streamId)
                            .map(new ActionDispatcher(18, this, streamId, url));
                }
            }
        } catch (URISyntaxException e) {
            // A url that cannot be parsed becomes a failed Task carrying the parse exception.
            return Task.forError(e);
        }
    }
}
