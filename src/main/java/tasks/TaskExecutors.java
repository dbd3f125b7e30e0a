package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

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

    /**
     * Main thread, pools for default, io and concurrent work, one thread each for the rest; all on
     * daemon threads.
     */
    public TaskExecutors() {
        this(Task.UI_THREAD_EXECUTOR,
                Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), daemon("default")),
                Executors.newCachedThreadPool(daemon("io")),
                Executors.newSingleThreadExecutor(daemon("light")),
                Executors.newCachedThreadPool(daemon("concurrent")),
                Executors.newSingleThreadExecutor(daemon("low")),
                Executors.newSingleThreadExecutor(daemon("transactional")),
                null);
    }

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
