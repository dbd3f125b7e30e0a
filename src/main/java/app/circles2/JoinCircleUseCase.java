package app.circles2;

import co.sylavik.shared.config.Feature;

import app.circles.data.CircleRepository;
import app.circles.model.CircleOrigin;
import app.circles5.JoinedCirclesStorage;
import tasks.Task;
import events.NotificationEvent;
import analytics.AnalyticsTracker;
import app.datetime.NowSource;

import java.util.Optional;

/**
 * Entry point for joining one circle. CircleJoiner reads this instance's fields directly.
 */
public final class JoinCircleUseCase {

    public final CircleRepository circleRepository;
    public final JoinedCirclesStorage joinedCircles;
    public final app.circles.CircleRepository circleSubscriptions;
    public final SyncJoinedCirclesJob                syncJob;
    public final NowSource eventBus;
    public final AnalyticsTracker analytics;
    public final Feature feature;

    public JoinCircleUseCase(CircleRepository circleRepository, JoinedCirclesStorage joinedCircles, app.circles.CircleRepository circleSubscriptions, SyncJoinedCirclesJob syncJob, NowSource eventBus, AnalyticsTracker analytics, Feature feature) {
        this.circleRepository = circleRepository;
        this.joinedCircles = joinedCircles;
        this.circleSubscriptions = circleSubscriptions;
        this.syncJob = syncJob;
        this.eventBus = eventBus;
        this.analytics = analytics;
        this.feature = feature;
    }

    /**
     * Every early stop returns a failed task instead of throwing.
     */
    public final Task<NotificationEvent> join(String circleId, Optional<Boolean> notificationEnabled, boolean silently, CircleOrigin origin, boolean syncJoinedCircles) {

        // With the circles flag off, the task fails with IllegalAccessException and nothing else
        // is called.
        if (!feature.evaluateFlag("circles")) {
            return Task.forError(new IllegalAccessException("feature_circles is disabled"));
        }

        // A true result from leaveCircle ends the join with IllegalStateException, before any
        // details are fetched.
        if (circleRepository.leaveCircle(circleId)) {
            return Task.forError(new IllegalStateException("Circle (id=" + circleId + ") already joined"));
        }
        // Circle details are fetched first, then CircleJoiner runs on that result.
        return circleRepository.getCircleDetails(circleId)
                .continueWithTask(new CircleJoiner(this, silently, circleId, notificationEnabled, origin, syncJoinedCircles));
    }

}
