package app.scheduler2;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class HandlerScheduler extends Scheduler {

  public final Handler handler;

  public HandlerScheduler(Handler handler) {
    this.handler = handler;
  }

  @Override
  public Scheduler.Worker createWorker() {
    return new HandlerWorker(handler);
  }

  @Override
  public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    if (run == null) {
      throw new NullPointerException("run == null");
    }
    if (unit == null) {
      throw new NullPointerException("unit == null");
    }

    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
    // Negative delays are clamped to zero. For example, -5 seconds becomes 0 ms, so the task is
    // posted with no delay.
    handler.postDelayed(scheduled, Math.max(0L, unit.toMillis(delay)));
    return scheduled;
  }


  /**
   * Worker bound to one Handler. Once disposed, it accepts no new tasks and drops its pending
   * ones.
   */
  public static final class HandlerWorker extends Scheduler.Worker {

    public final Handler handler;
    /**
     * Volatile so that a disposal made on any thread is seen by the next schedule() call.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
      this.handler = handler;
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      if (run == null) {
        throw new NullPointerException("run == null");
      }
      if (unit == null) {
        throw new NullPointerException("unit == null");
      }

      if (disposed) {
        return EmptyDisposable.INSTANCE;
      }

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
      Message message = Message.obtain(handler, scheduled);
      // The worker is the message token, so dispose() can remove all of this worker's pending messages
      // in one call.
      message.obj = this;

      handler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delay)));

      // Checked again after sending: if dispose() ran in between, its removal may have missed this
      // message, so it is removed here.
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return EmptyDisposable.INSTANCE;
      }

      return scheduled;
    }

    @Override
    public void dispose() {
      disposed = true;
      handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }
  }

  public static final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable runnable;
    public volatile boolean disposed;

    public ScheduledRunnable(Handler handler, Runnable runnable) {
      this.handler = handler;
      this.runnable = runnable;
    }

    /**
     * Removes only this pending post. A task that is already running is not stopped.
     */
    @Override
    public void dispose() {
      handler.removeCallbacks(this);
      disposed = true;
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

    @Override
    public void run() {
      // Any throwable from the task is wrapped, passed to RxJavaPlugins.onError, then handed to the current
      // thread's uncaught exception handler.
      try {
        runnable.run();
      } catch (Throwable t) {
        IllegalStateException ex = new IllegalStateException("Fatal Exception thrown on Scheduler.", t);
        RxJavaPlugins.onError(ex);
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, ex);
      }
    }
  }
}
