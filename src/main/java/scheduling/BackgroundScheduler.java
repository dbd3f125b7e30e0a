/*
 * Builds a fixed-size scheduled pool whose threads are daemons named scheduler-1, scheduler-2 and
 * so on, so pending delayed work does not by itself hold the JVM open.
 */
package scheduling;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** The app's pool for delayed work (Task.delay and the like), on background daemon threads. */
public final class BackgroundScheduler extends ScheduledThreadPoolExecutor {

    public BackgroundScheduler(int threadCount) {
        super(threadCount, new ThreadFactory() {
            // One counter serves every thread this factory makes, so names stay distinct even when
            // threads start concurrently.
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "scheduler-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }
}
