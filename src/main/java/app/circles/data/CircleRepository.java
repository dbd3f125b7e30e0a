package app.circles.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import app.circles4.DiscoverSection;
import app.discussion.model.TimedItemModel;
import callback.NotificationEvent;
import circle.CircleConfig;
import circleedit.CircleData;
import circlemodel.CircleModel;
import task.Task2;

/**
 * Most reads return Task2 so callers continue asynchronously. isAvailable, isLoaded, getCount,
 * getTotalCount and leaveCircle answer synchronously.
 */
public interface CircleRepository {
    public Task2<List<CircleModel>> getCircles();

    public Task2 createCircle(CircleData circleData);

    public Task2 updateCircle(CircleData circleData, String circleId);

    public Task2<Boolean> isJoined(String circleId);

    public boolean isAvailable();

    public Task2<NotificationEvent> getCircle(String circleId);

    public boolean isLoaded();

    public Task2<List<TimedItemModel>> getCircleSummaries();

    public Task2<NotificationEvent> deleteCircle(String circleId);

    public int getCount();

    public Task2<Optional<CircleModel>> findCircle(String circleId);

    public Task2<List<DiscoverSection>> getSuggestions();

    public boolean leaveCircle(String circleId);

    public Task2<CircleConfig> getCircleDetails(String circleId);

    public Task2<List<CircleConfig>> getCirclesByIds(Collection<String> circleIds);

    public Task2<List<CircleConfig>> getJoinedCircles();

    /**
     * Both the returned task and the items list are raw types, so this interface fixes no element
     * type for either.
     */
    public Task2 getCirclePage(int page, ArrayList items);

    public int getTotalCount();
}
