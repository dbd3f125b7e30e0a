package mappers;

import java.util.List;

import tasks.Continuation;
import tasks.Task;

/**
 * Maps a finished task's result by index. Index 7: the first of the loaded joined circles, as an
 * Optional that is empty when there are none (a circle lookup without an id).
 */
public final class IndexedContinuation implements Continuation {
    public final int index;

    public IndexedContinuation(int index) {
        this.index = index;
    }

    @Override
    public Object then(Task task) {
        switch (index) {
            case 7:
                return ((List) task.getResult()).stream().findFirst();
            default:
                throw new IllegalStateException("IndexedContinuation index " + index + " is not written");
        }
    }
}
