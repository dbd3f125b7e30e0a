/*
 * Bundles joined-circle storage, the circle repository, the CircleTopicSubscriptions and an
 * analytics tracker into one object with final fields. It has no behavior of its own; everything
 * it offers comes from those references.
 */
package app.circles2;

import app.circles.data.CircleRepository;
import app.circles5.JoinedCirclesStorage;
import analytics.AnalyticsTracker;

public final class CircleTopicsSyncDependencies {

    public final JoinedCirclesStorage joinedCircles;
    public final CircleRepository circleRepository;
    public final CircleTopicSubscriptions topics;
    public final AnalyticsTracker analytics;

    public CircleTopicsSyncDependencies(JoinedCirclesStorage joinedCircles, CircleRepository circleRepository, CircleTopicSubscriptions topics, AnalyticsTracker analytics) {
        this.joinedCircles = joinedCircles;
        this.circleRepository = circleRepository;
        this.topics = topics;
        this.analytics = analytics;
    }

}
