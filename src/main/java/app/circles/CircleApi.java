package app.circles;

import callbacks.NotificationEvent;

import co.sylavik.shared.feature.circles.config.data.model.CircleEntryBackendJson;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleResponseJson;
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleRequestJson;
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleResponseJson;
import co.sylavik.shared.feature.common.feed.data.model.json.FeedJoiningResponseJson;
import co.sylavik.shared.feature.common.feed.data.model.json.JoinFeedsRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.JoinedFeedJson;
import co.sylavik.shared.feature.common.feed.data.model.json.LeaveFeedsRequestJson;

import java.util.Collection;
import java.util.List;

import tasks.Task2;

/**
 * Remote API for circles and feeds.
 */
public interface CircleApi {

    /**
     * Returns the entries for the given ids of one circle type, asynchronously.
     */
    Task2<List<CircleEntryBackendJson>> fetchCircleEntries(Collection<String> circleIDs, CircleEntryBackendJson.CircleType type);

    Task2<List<FeedJoiningResponseJson>> joinFeeds2(JoinFeedsRequestJson feeds);

    Task2<List<JoinedFeedJson>> fetchJoinedFeeds(int limit);

    /**
     * Delete and leave return only a NotificationEvent, with no response body.
     */
    Task2<NotificationEvent> deleteCircle(String circleId);

    Task2<NotificationEvent> leaveFeeds(LeaveFeedsRequestJson feeds);

    Task2<CreateCircleResponseJson> createCircle(CreateCircleRequestJson createCircleRequest);

    /**
     * The circle to update is given by id, separately from the request body.
     */
    Task2<UpdateCircleResponseJson> updateCircle(String circleId, UpdateCircleRequestJson updateCircleRequest);

    /**
     * Resolves a circle name to its id.
     */
    Task2<String> fetchCircleId(String circleName);
}
