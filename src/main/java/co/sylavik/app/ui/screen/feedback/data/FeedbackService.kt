/*
 * Retrofit endpoint that posts an UploadUrlsJson body with an Authorization header to
 * feedback/uploadUrls and returns the file upload destinations as a Task.
 */
package co.sylavik.app.ui.screen.feedback.data

import co.sylavik.shared.data.source.remote.model.feedbackapi.FileUploadDestinationsJson

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import tasks.Task

interface FeedbackService {

    @POST("feedback/uploadUrls")
    fun getUploadUrls(@Header("Authorization") authHeader: String, @Body uploadUrlsJson: UploadUrlsJson): Task<FileUploadDestinationsJson>
}
