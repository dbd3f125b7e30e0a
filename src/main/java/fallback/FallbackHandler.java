package fallback;

import co.sylavik.shared.Ln;

import tasks.Continuation;
import tasks.Task;

/**
 * Ends a task chain whose failure is not passed on: a failed step is logged and the chain goes on
 * with the fallback; a successful one passes its result through. kind names the step.
 */
public final class FallbackHandler implements Continuation {
    public final int kind;
    public final Object fallback;

    public FallbackHandler(int kind, Object fallback) {
        this.kind = kind;
        this.fallback = fallback;
    }

    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            // kind 15: the Firebase app instance id lookup of the user properties map, which goes
            // on without the id (the remote config calls take the map, never null).
            Ln.w("UserPropertiesMapProvider", task.getError(), "Unable to get the Firebase App Instance Id");
            return fallback;
        }
        return task.getResult();
    }
}
