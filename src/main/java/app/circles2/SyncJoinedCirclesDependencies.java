package app.circles2;

import app.circles.data.CircleRepository;
import app.circles5.JoinedCirclesStorage;
import app.storage2.UserStorage;
import analytics.AnalyticsTracker;

/**
 * Groups the collaborators for syncing joined circles. The field named features holds the user's
 * storage, whose user id owns the circles joined here.
 */
public final class SyncJoinedCirclesDependencies {

    public final CircleRepository circleRepository;
    public final JoinedCirclesStorage joinedCircles;
    public final SyncJoinedCirclesJob                syncJob;
    public final UserStorage features;
    public final AnalyticsTracker analytics;

    public SyncJoinedCirclesDependencies(CircleRepository circleRepository, JoinedCirclesStorage joinedCircles, SyncJoinedCirclesJob syncJob, UserStorage features, AnalyticsTracker analytics) {
        this.circleRepository = circleRepository;
        this.joinedCircles = joinedCircles;
        this.syncJob = syncJob;
        this.features = features;
        this.analytics = analytics;
    }

}
