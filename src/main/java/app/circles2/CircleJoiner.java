/*
 * Finishes joining one circle once its details have loaded. It records the circle locally, reports
 * the follow to analytics, evicts the circle ID from circleSubscriptions, and, when asked, starts
 * a sync of joined circles. JoinCircleUseCase builds it with the caller's choices and chains it
 * after getCircleDetails, and its returned task becomes the result of the join.
 */
package app.circles2;

import co.sylavik.shared.Ln;

import tasks.Continuation;
import tasks.Task;
import events.NotificationEvent;
import app.circles.model.Circle;
import app.circles.model.CircleModel;
import app.circles.model.CircleOrigin;
import analytics.Analytics;
import analytics.AnalyticsTracker;
import circle.CircleConfig;

import java.util.Optional;

public final class CircleJoiner implements Continuation<CircleConfig, Task<NotificationEvent>> {

    public final JoinCircleUseCase joinUseCase;
    public final boolean                  silently;
    public final String                   circleId;
    public final Optional<Boolean>        notificationEnabled;
    public final CircleOrigin             origin;
    public final boolean syncJoinedCircles;

    public CircleJoiner(JoinCircleUseCase joinUseCase, boolean silently, String circleId, Optional<Boolean> notificationEnabled, CircleOrigin origin, boolean syncJoinedCircles) {
        this.joinUseCase = joinUseCase;
        this.silently = silently;
        this.circleId = circleId;
        this.notificationEnabled = notificationEnabled;
        this.origin = origin;
        this.syncJoinedCircles = syncJoinedCircles;
    }

    @Override
    public final Task<NotificationEvent> then(Task<CircleConfig> task) throws Exception {

        JoinCircleUseCase useCase = this.joinUseCase;
        boolean silently = this.silently;
        String circleId = this.circleId;

        // A failed fetch or a missing result stops the join before anything is stored. The task's
        // own error is rethrown when there is one; otherwise an IllegalStateException naming the
        // circle is thrown.
        if (task.isFaulted() || task.getResult() == null) {
            Ln.e("CircleJoiner", task.getError(), "Cannot join %s circle with ID: %s", silently ? "silently" : "", circleId);
            Exception error = task.getError();
            throw error != null ? error : new IllegalStateException("No circle details for ID: " + circleId);
        }

        CircleConfig circle = task.getResult();

        Boolean notificationDefaultValue = circle.isNotificationsByDefault();
        // An explicit caller choice wins over the circle's default. An empty choice with a default
        // of true enables notifications, while Optional.of(false) disables them regardless. An
        // empty choice with a null default throws NullPointerException on unboxing.
        boolean notificationsEnabled = notificationEnabled.orElse(notificationDefaultValue);

        CircleModel model = Circle.builder()
                                  .setId(circle.getId())
                                  .setNotificationsEnabled(notificationsEnabled)
                                  .setJoinedAt(useCase.eventBus.now())
                                  .setOrigin(origin)
                                  .build();

        // Stored before tracking, so the Count property is read after the new circle is added.
        useCase.joinedCircles.addCircle(model);

        AnalyticsTracker analytics = useCase.analytics;
        analytics.identify();
        // Source is script for silent joins and manual otherwise.
        analytics.track("Circle Followed",
                new Analytics.EventProperties(
                        "Count", Integer.valueOf(useCase.joinedCircles.getJoinedCircles().size()),
                        "Id", circle.getId(),
                        "Name", circle.getName(),
                        "Type", "Circle Preview",
                        "Source", silently ? "script" : "manual"));

        useCase.circleSubscriptions.evictCircle(circleId);

        // Only when syncJoinedCircles is set does the result come from the sync job. Otherwise the
        // task completes with NotificationEvent.INSTANCE.
        if (syncJoinedCircles) {
            Ln.i("CircleJoiner", "Triggering joined circles sync");
            return useCase.syncJob.sync();
        }
        else {
            return Task.forResult(NotificationEvent.INSTANCE);
        }
    }

}
