/*
 * Bundles joined-circle storage, the CircleTopicSubscriptions and a SyriRixRepository into one
 * object with final fields and no behavior; it only passes the references along.
 */
package app.circles2;

import app.circles5.JoinedCirclesStorage;
import syririx.SyriRixRepository;

public final class CircleTopicsDependencies {

    public final JoinedCirclesStorage joinedCircles;
    public final CircleTopicSubscriptions     topics;
    public final SyriRixRepository subscriptions;

    public CircleTopicsDependencies(JoinedCirclesStorage joinedCircles, CircleTopicSubscriptions topics, SyriRixRepository subscriptions) {
        this.joinedCircles = joinedCircles;
        this.topics = topics;
        this.subscriptions = subscriptions;
    }

}
