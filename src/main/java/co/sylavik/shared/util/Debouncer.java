/*
 * Delays a runnable until its deadline stops moving. A DebouncedTask's deadline is pushed forward
 * by refreshDeadlineAndGet. Its run() either reschedules itself on the shared scheduler for the
 * time left or, once the deadline has passed, runs the wrapped task and removes its key from
 * tasks.
 */
package co.sylavik.shared.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import tasks.Task;

public final class Debouncer<T> {

    public final ScheduledExecutorService executor = Task.scheduler();
    public final ConcurrentHashMap<T, DebouncedTask> tasks = new ConcurrentHashMap<>();

    public final class DebouncedTask implements Runnable {

        public final Object lock = new Object();

        public final T key;
        public final Runnable task;
        public final int delayMillis;
        public final TimeUnit unit;

        /**
         * Epoch milliseconds at which the task may run. It becomes -1 after the task has run, so
         * later refreshes return false and a new task is needed.
         */
        public long deadline;

        public DebouncedTask(Runnable contractAnimator, TimeUnit unit) {
            key = (T) "TodayPresenter";
            task = contractAnimator;
            delayMillis = 300;
            this.unit = unit;
            refreshDeadlineAndGet();
        }

        public final boolean refreshDeadlineAndGet() {
            synchronized (lock) {
                if (deadline < 0) {
                    return false;
                }
                // delayMillis is read in the given unit: with MILLISECONDS the deadline is 300 ms
                // ahead, with SECONDS it is 300000 ms ahead.
                deadline = System.currentTimeMillis() +
                        TimeUnit.MILLISECONDS.convert(delayMillis, unit);
                return true;
            }
        }

        @Override
        public final void run() {
            synchronized (lock) {
                final long remainingMillis = deadline - System.currentTimeMillis();
                if (remainingMillis > 0) {
                    // schedule for new deadline
                    executor.schedule(this, remainingMillis,
                            TimeUnit.MILLISECONDS);
                } else {
                    // run now and remove from active tasks map
                    deadline = -1;
                    // The finally block removes the key even when the task throws.
                    try {
                        task.run();
                    } finally {
                        tasks.remove(key);
                    }
                }
            }
        }
    }
}
