/*
 * Creates the thread pool that the storage tasks share.
 */
package app.storage2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolHolder {

  public final ThreadPoolExecutor executor;

  public ThreadPoolHolder() {
    // On 4 processors the core size is 8 and the maximum 16. Because the queue is unbounded,
    // ThreadPoolExecutor queues extra tasks instead of adding threads, so at most the core count
    // run.
    int threadCount = Math.max(Runtime.getRuntime().availableProcessors(), 8);
    executor = new ThreadPoolExecutor(threadCount,
        Math.max(Runtime.getRuntime().availableProcessors(), 8) * 2,
        1,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>());
    // Core threads also end after one idle second, so an idle pool holds no threads.
    executor.allowCoreThreadTimeOut(true);
  }

}
