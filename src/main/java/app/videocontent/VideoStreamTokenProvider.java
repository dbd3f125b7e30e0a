package app.videocontent;

import co.sylavik.shared.feature.videoplayer.data.VideoStreamTokenJson;

import tasks.Task2;

/**
 * Supplies a streaming token for a stream id as an asynchronous task.
 */
public interface VideoStreamTokenProvider {
    Task2<VideoStreamTokenJson> getStreamingToken(String id);
}
