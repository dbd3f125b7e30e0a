package app.remote

import tasks.Task
import app.videocontent.VideoStreamTokenProvider
import co.sylavik.app.data.source.remote.VideosService
import co.sylavik.shared.data.source.remote.RemoteCallHelper
import co.sylavik.shared.feature.videoplayer.data.VideoStreamTokenJson

class VideoStreamDataSource(
    private val videosService: VideosService
) : VideoStreamTokenProvider {
    /**
     * videoId may be null and is forwarded unchanged, and the service task is passed through
     * withDefaultErrorHandling.
     */
    override fun getStreamingToken(videoId: String?): Task<VideoStreamTokenJson> {
        return RemoteCallHelper.withDefaultErrorHandling(videosService.getStreamingToken(videoId))
    }
}
