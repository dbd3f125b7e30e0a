package reporting;

import co.sylavik.shared.Ln;

import tasks.Task;

/** Logs the error of a failed task that nobody looked at, so such failures are not lost silently. */
public final class TaskErrorHandler implements Task.ErrorHandler {

    @Override
    public void onUnobservedError(Task<?> task, Exception error) {
        Ln.e("Task", error, "Unobserved error in %s", task);
    }
}
