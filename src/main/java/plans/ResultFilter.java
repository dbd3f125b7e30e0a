package plans;

import java.util.ArrayList;
import java.util.List;

import tasks.Continuation;
import tasks.Task;

/**
 * Kind 0: once every task of the list has succeeded, their results in list order.
 */
public final class ResultFilter implements Continuation {
    public final List<Task> tasks;
    public final int kind;

    public ResultFilter(List tasks, int kind) {
        this.tasks = tasks;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        ArrayList results = new ArrayList<>();
        for (Task each : tasks) {
            results.add(each.getResult());
        }
        return results;
    }
}
