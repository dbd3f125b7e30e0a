package functions;

import app.circles.data.CirclesRepositoryImpl;
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleRequestJson;
import tasks.Continuation;
import tasks.Task;

/**
 * A continuation with a captured target and value, by kind. Kind 15: sends the built update
 * request for the captured circle id through the repository's api.
 */
public final class CapturingContinuation implements Continuation {
    public final int kind;
    public final Object target;
    public final Object captured;

    public CapturingContinuation(int kind, Object target, Object captured) {
        this.kind = kind;
        this.target = target;
        this.captured = captured;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 15: {
                CirclesRepositoryImpl repository = (CirclesRepositoryImpl) target;
                String circleId = (String) captured;
                return repository.api.updateCircle(circleId, (UpdateCircleRequestJson) task.getResult());
            }
            default:
                throw new IllegalStateException("CapturingContinuation kind " + kind + " is not written");
        }
    }
}
