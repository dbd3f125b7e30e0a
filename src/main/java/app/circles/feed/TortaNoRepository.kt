/*
 * Implements CircleApi by forwarding each call to one of two backend services and returning that
 * service's Task. Feed listing, joining and leaving go to FeedBackendService. Circle lookup,
 * creation, update, deletion and the cover upload go to CirclesService. Only the cover method
 * chains steps: it gets an upload URL from CirclesService, passes the local file to PhotoUploadApi
 * and yields the uploaded file's URL. Create, update, delete and the upload-URL step also log
 * their outcomes under TAG.
 */
package app.circles.feed

import android.util.Log
import app.circles.CircleApi
import co.sylavik.app.data.source.remote.CirclesService
import co.sylavik.app.data.source.remote.feed.FeedBackendService
import co.sylavik.shared.feature.circles.config.data.model.CircleEntryBackendJson
import co.sylavik.shared.feature.circles.config.data.model.CircleEntryBackendJson.CircleType
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleResponseJson
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleRequestJson
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleResponseJson
import co.sylavik.shared.feature.common.feed.data.model.json.FeedJoiningResponseJson
import co.sylavik.shared.feature.common.feed.data.model.json.JoinFeedsRequestJson
import co.sylavik.shared.feature.common.feed.data.model.json.JoinedFeedJson
import co.sylavik.shared.feature.common.feed.data.model.json.LeaveFeedsRequestJson
import events.NotificationEvent
import java.io.File
import tasks.Task
import upload.PhotoUploadApi

public class TortaNoRepository(
    feedBackendService: FeedBackendService,
    circlesService: CirclesService,
    uploadApi: PhotoUploadApi
) : CircleApi {

    @JvmField
    public val mFeedBackendService: FeedBackendService = feedBackendService

    @JvmField
    public val mCirclesService: CirclesService = circlesService

    @JvmField
    public val mCampaignStorage: PhotoUploadApi = uploadApi

    public override fun fetchJoinedFeeds(page: Int): Task<List<JoinedFeedJson>> {
        return mFeedBackendService.getJoinedCircleFeeds(page)
    }

    // Blank covers and covers that are already remote URLs are returned as they are; local ones are uploaded first.
    public override fun fetchCircleId(coverPath: String): Task<String> {
        // The prefix test ignores case, so a path starting with HTTPS is returned unchanged, while
        // a local file path goes on to the upload chain.
        if (coverPath.isBlank() || coverPath.startsWith("http", true)) {
            return Task.forResult(coverPath)
        }
        // The first step keeps only the url of the upload-URL response, which is then handed to
        // upload along with the File. The last step replaces the upload result with its url, so
        // the caller gets an address rather than the response object.
        return mCirclesService.circleCoverUploadUrl()
            .onSuccess { it.result.url }
            .doOnSuccess { Log.d(TAG, "Received circle cover upload url") }
            .doOnError { Log.e(TAG, "Failed to get circle cover upload url", it) }
            .onSuccessTask { mCampaignStorage.upload(File(coverPath), it.result) }
            .onSuccess { it.result.url }
    }

    public override fun fetchCircleEntries(ids: Collection<String>, type: CircleType?): Task<List<CircleEntryBackendJson>> {
        // Ids travel as one comma-joined string, so ["a", "b"] becomes "a,b". The type is sent by
        // enum constant name, or as null when none is given, and only the circles list of the
        // response is returned.
        return mCirclesService.getCircles(ids.joinToString(","), if (type != null) type.name else null)
            .onSuccess { it.result.circles }
    }

    public override fun createCircle(createCircleRequestJson: CreateCircleRequestJson): Task<CreateCircleResponseJson> {
        return mCirclesService.createCircle(createCircleRequestJson)
            .doOnSuccess { Log.d(TAG, "Circle created") }
            .doOnError { Log.e(TAG, "Failed to create circle", it) }
    }

    public override fun joinFeeds2(request: JoinFeedsRequestJson): Task<List<FeedJoiningResponseJson>> {
        return mFeedBackendService.joinFeeds(request)
    }

    public override fun deleteCircle(feedId: String): Task<NotificationEvent> {
        return mCirclesService.deleteCircle(feedId)
            .doOnSuccess { Log.d(TAG, "Circle deleted: $feedId") }
            .doOnError { Log.e(TAG, "Failed to delete circle", it) }
    }

    public override fun leaveFeeds(json: LeaveFeedsRequestJson?): Task<NotificationEvent> {
        // The backend result is dropped and replaced by the shared NotificationEvent.INSTANCE. A
        // null request is passed on unchanged.
        return mFeedBackendService.leaveFeeds(json).onSuccess { NotificationEvent.INSTANCE }
    }

    public override fun updateCircle(feedId: String, updateCircleRequestJson: UpdateCircleRequestJson): Task<UpdateCircleResponseJson> {
        return mCirclesService.updateCircle(feedId, updateCircleRequestJson)
            .doOnSuccess { Log.d(TAG, "Circle updated") }
            .doOnError { Log.e(TAG, "Failed to update circle", it) }
    }

    /**
     * TAG labels every log line written by this repository.
     */
    private companion object {
        private const val TAG = "TortaNoRepository"
    }
}
