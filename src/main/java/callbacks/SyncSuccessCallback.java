package callbacks;

import app.circles2.CircleTopicsSyncDependencies;

import tasks.Continuation;
import tasks.Task;

/**
 * Success step chosen by kind. Kind 6: after leaving a circle, the topic subscriptions are brought
 * in line with the circles still joined.
 */
public final class SyncSuccessCallback implements Continuation {
    public final Object target;
    public final int kind;

    public SyncSuccessCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 6:
                return ((CircleTopicsSyncDependencies) target).topics.updateSubscriptions();
            default:
                throw new IllegalStateException("SyncSuccessCallback kind " + kind + " is not written");
        }
    }
}
