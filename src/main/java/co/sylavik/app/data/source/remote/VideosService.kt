/*
 * Declares the Retrofit call that fetches a streaming token for one video.
 */
package co.sylavik.app.data.source.remote

import co.sylavik.shared.feature.videoplayer.data.VideoStreamTokenJson

import retrofit2.http.GET
import retrofit2.http.Query

import auth.Authenticated as AuthRequired

import tasks.Task

interface VideosService {

    /**
     * A null videoId omits the id parameter.
     */
    @AuthRequired
    @GET("videos/token")
    fun getStreamingToken(@Query("id") videoId: String?): Task<VideoStreamTokenJson>
}
