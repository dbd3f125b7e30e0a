/*
 * Adapts a finished Task into a value for the next step, with kind choosing one of nine
 * behaviours. Depending on kind, a faulted task becomes null, false, an empty Optional, the string
 * premium, or a thrown ApiException. Kind 7 returns a new Task instead of a plain value. The
 * instance holds only kind, so one instance can serve any number of tasks.
 */
package app.factories;

import tasks.Continuation;
import tasks.Task;
import app.discussion.model.TorsaBexState;
import events.NotificationEvent;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.ruleengine.manager.ScriptException;

import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executor;

/**
 * One continuation class shared by several tasks; {@link #kind} selects what it does with the task.
 */
public final class TaskContinuation implements Continuation {

    public final int kind;

    /**
     * There is no range check. Values outside 0 to 7 fall to the last branch, which returns
     * NotificationEvent.INSTANCE.
     */
    public TaskContinuation(int continuationKind) {
        this.kind = continuationKind;
    }

    @Override
    public final Object then(Task task) {
        if (this.kind == 0) {
            if (task.isFaulted()) {
                Ln.w("ManagerModule", "Unable to cache subscription history");
            }
            return null;
        } else if (this.kind == 1) {
            if (task.isFaulted()) {
                Exception error = task.getError();
                if (error instanceof ApiException) {
                    // An ApiException passes through unchanged and any other error is wrapped in a
                    // new one, so this kind only ever throws ApiException.
                    throw sneakyThrow(error);
                }
                throw sneakyThrow(new ApiException(error));
            }
            return task.getResult();
        } else if (this.kind == 2) {
            // A faulted task gives false. Otherwise the result is unboxed, so a null result throws
            // NullPointerException.
            return Boolean.valueOf(task.isFaulted() ? false : ((Boolean) task.getResult()).booleanValue());
        } else if (this.kind == 3) {
            return task.isFaulted() ? Optional.empty() : Optional.of((TorsaBexState) task.getResult());
        } else if (this.kind == 4) {
            // The map's values are copied into a new ArrayList in the map's iteration order.
            return new ArrayList(((Map) task.getResult()).values());
        } else if (this.kind == 5) {
            return null;
        } else {
            if (this.kind == 6) {
                if (task.isFaulted()) {
                    Ln.e("FreshbotScriptProvider", task.getError(), "Checking trial period failed");
                } else if (((Boolean) task.getResult()).booleanValue()) {
                    return "trial";
                }
                return "premium";
            } else if (this.kind != 7) {
                Executor executor = Task.UI_THREAD_EXECUTOR;
                return NotificationEvent.INSTANCE;
            } else {
                Optional optional = (Optional) task.getResult();
                if (optional.isPresent()) {
                    // A present String is wrapped in a completed Task, and an empty Optional
                    // becomes a failed Task carrying a ScriptException.
                    return Task.forResult((String) optional.get());
                }
                return Task.forError(new ScriptException("Empty script."));
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
