package concurrency;

import tasks.TaskExecutors;

/** Holds the app's one set of executors. */
public final class AppExecutors {

    public static final TaskExecutors executors = new TaskExecutors();

    private AppExecutors() {
    }
}
