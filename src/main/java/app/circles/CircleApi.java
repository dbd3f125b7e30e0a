/*
 * Declares the asynchronous remote calls for circles and feeds; every method returns a Task that
 * later completes with the typed response, or with a NotificationEvent for deleteCircle and
 * leaveFeeds.
 */
package app.circles;

import events.NotificationEvent;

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

import tasks.Task;

/**
 * Remote API for circles and feeds.
 */
public interface CircleApi {

    /**
     * One call covers a whole collection of circle ids, all of the single given type, and
     * completes with a list of entries.
     */
    Task<List<CircleEntryBackendJson>> fetchCircleEntries(Collection<String> circleIDs, CircleEntryBackendJson.CircleType type);

    /**
     * joinFeeds2 sends the whole join request as one object and completes with a list of joining
     * responses.
     */
    Task<List<FeedJoiningResponseJson>> joinFeeds2(JoinFeedsRequestJson feeds);

    Task<List<JoinedFeedJson>> fetchJoinedFeeds(int limit);

    Task<NotificationEvent> deleteCircle(String circleId);

    Task<NotificationEvent> leaveFeeds(LeaveFeedsRequestJson feeds);

    Task<CreateCircleResponseJson> createCircle(CreateCircleRequestJson createCircleRequest);

    /**
     * The circle id is passed apart from the update body.
     */
    Task<UpdateCircleResponseJson> updateCircle(String circleId, UpdateCircleRequestJson updateCircleRequest);

    /**
     * Completes with a String looked up from the given circle name.
     */
    Task<String> fetchCircleId(String circleName);
}
