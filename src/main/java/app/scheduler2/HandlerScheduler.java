package app.scheduler2;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import tc0.d_2;

public final class HandlerScheduler extends d_2 {

  public final Handler handler;

  public HandlerScheduler(Handler handler) {
    this.handler = handler;
  }

  @Override
  public d_2.b_2 a() {
    return new HandlerWorker(handler);
  }

  @Override
  public wc0.b_2 c(Runnable run, long delay, TimeUnit unit) {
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
  public static final class HandlerWorker extends d_2.b_2 {

    public final Handler handler;
    /**
     * Volatile so that a disposal made on any thread is seen by the next b() call.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
      this.handler = handler;
    }

    @Override
    public wc0.b_2 b(Runnable run, long delay, TimeUnit unit) {
      if (run == null) {
        throw new NullPointerException("run == null");
      }
      if (unit == null) {
        throw new NullPointerException("unit == null");
      }

      if (disposed) {
        return yc0.c_2.INSTANCE;
      }

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
      Message message = Message.obtain(handler, scheduled);
      // The worker is the message token, so a() can remove all of this worker's pending messages
      // in one call.
      message.obj = this;

      handler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delay)));

      // Checked again after sending: if a() ran in between, its removal may have missed this
      // message, so it is removed here.
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return yc0.c_2.INSTANCE;
      }

      return scheduled;
    }

    @Override
    public void a() {
      disposed = true;
      handler.removeCallbacksAndMessages(this /* token */);
    }
  }

  public static final class ScheduledRunnable implements Runnable, wc0.b_2 {
    public final Handler handler;
    public final Runnable runnable;

    public ScheduledRunnable(Handler handler, Runnable runnable) {
      this.handler = handler;
      this.runnable = runnable;
    }

    /**
     * Removes only this pending post. A task that is already running is not stopped.
     */
    @Override
    public void a() {
      handler.removeCallbacks(this);
    }

    @Override
    public void run() {
      // Any throwable from the task is wrapped, passed to id0.a_2.b, then handed to the current
      // thread's uncaught exception handler.
      try {
        runnable.run();
      } catch (Throwable t) {
        IllegalStateException ex = new IllegalStateException("Fatal Exception thrown on Scheduler.", t);
        id0.a_2.b(ex);
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, ex);
      }
    }
  }
}
