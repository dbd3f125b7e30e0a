/*
 * Declares the circle operations the app uses. These cover listing, creating, updating, deleting,
 * leaving and joining circles, fetching their configs, summaries and suggestions, and count and
 * status checks.
 */
package app.circles.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import app.circles4.DiscoverSection;
import app.discussion.model.TimedItemModel;
import events.NotificationEvent;
import circle.CircleConfig;
import circlemodel.CircleData;
import app.discussion.model.JoinedCircleModel;
import tasks.Task;

/**
 * Most reads return Task so callers continue asynchronously. isAvailable, isLoaded, getCount,
 * getTotalCount and leaveCircle answer synchronously.
 */
public interface CircleRepository {
    /**
     * CreateCircleFunction reloads this list when a circle lookup comes back empty.
     */
    public Task<List<JoinedCircleModel>> getCircles();

    public Task createCircle(CircleData circleData);

    public Task updateCircle(CircleData circleData, String circleId);

    public Task<Boolean> circleExists(String circleId);

    public boolean isAvailable();

    public Task<NotificationEvent> leaveCircle(String circleId);

    public boolean isLoaded();

    public Task<List<TimedItemModel>> getCircleSummaries();

    public Task<NotificationEvent> deleteCircle(String circleId);

    public int getCount();

    /**
     * The result is an Optional, so a missing circle is an empty value rather than null.
     */
    public Task<Optional<JoinedCircleModel>> findCircle(String circleId);

    public Task<List<DiscoverSection>> getSuggestions();

    public boolean isJoined(String circleId);

    public Task<CircleConfig> getCircleDetails(String circleId);

    public Task<List<CircleConfig>> getCirclesByIds(Collection<String> circleIds);

    public Task<List<CircleConfig>> getJoinedCircles();

    public Task joinCircles(int page, ArrayList items);

    public int getTotalCount();
}
