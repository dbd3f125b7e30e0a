package filestorage;

import co.sylavik.shared.Ln;

import tasks.Continuation;
import tasks.Task;

/**
 * Continuations that carry one string; kind selects which. The default logs a failed prefetch of
 * the next posts page of the feed named by value.
 */
public final class FileStorageTask implements Continuation {
    public final String value;
    public final int kind;

    public FileStorageTask(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            default:
                if (task.isFaulted()) {
                    Ln.w("FeedRepository", task.getError(), "Cannot prefetch the next posts page of feed %s", value);
                }
                return null;
        }
    }
}
