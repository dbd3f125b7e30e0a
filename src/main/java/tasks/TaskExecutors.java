package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's executors by kind of work, handed to Task's statics at start and to the factories
 * that need one (network callbacks and the like).
 */
public class TaskExecutors {

    public final Executor main;
    public final Executor defaultExecutor;
    public final Executor io;
    public final Executor light;
    public final Executor concurrent;
    public final Executor low;
    public final Executor transactional;
    public final Thread.UncaughtExceptionHandler crashReporter;

    public TaskExecutors(Executor main, Executor defaultExecutor, Executor io, Executor light,
            Executor concurrent, Executor low, Executor transactional,
            Thread.UncaughtExceptionHandler crashReporter) {
        this.main = main;
        this.defaultExecutor = defaultExecutor;
        this.io = io;
        this.light = light;
        this.concurrent = concurrent;
        this.low = low;
        this.transactional = transactional;
        this.crashReporter = crashReporter;
    }

    /** Main thread, pools for default, io and concurrent work, one thread each for the rest. */
    public TaskExecutors() {
        this(Task.UI_THREAD_EXECUTOR,
                Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())),
                Executors.newCachedThreadPool(),
                Executors.newSingleThreadExecutor(),
                Executors.newCachedThreadPool(),
                Executors.newSingleThreadExecutor(),
                Executors.newSingleThreadExecutor(),
                null);
    }
}
