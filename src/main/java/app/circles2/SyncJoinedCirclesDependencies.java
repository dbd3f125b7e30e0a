package app.circles2;

import app.circles.data.CircleRepository;
import app.circles5.JoinedCirclesStorage;
import app.datetime.NowSource;
import analytics.AnalyticsTracker;

/**
 * Groups the collaborators for syncing joined circles. The field named features holds a NowSource,
 * not a feature-flag source.
 */
public final class SyncJoinedCirclesDependencies {

    public final CircleRepository circleRepository;
    public final JoinedCirclesStorage joinedCircles;
    public final SyncJoinedCirclesJob                syncJob;
    public final NowSource features;
    public final AnalyticsTracker analytics;

    public SyncJoinedCirclesDependencies(CircleRepository circleRepository, JoinedCirclesStorage joinedCircles, SyncJoinedCirclesJob syncJob, NowSource features, AnalyticsTracker analytics) {
        this.circleRepository = circleRepository;
        this.joinedCircles = joinedCircles;
        this.syncJob = syncJob;
        this.features = features;
        this.analytics = analytics;
    }

}
