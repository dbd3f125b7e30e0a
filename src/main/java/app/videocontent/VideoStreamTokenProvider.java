/*
 * Fetches a streaming token for a stream id asynchronously as a Task.
 */
package app.videocontent;

import co.sylavik.shared.feature.videoplayer.data.VideoStreamTokenJson;

import tasks.Task;

public interface VideoStreamTokenProvider {
    Task<VideoStreamTokenJson> getStreamingToken(String id);
}
