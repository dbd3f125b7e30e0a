package app.scheduler2;

import android.os.Handler;
import android.os.Looper;

/**
 * Built once when this class initializes. A null scheduler, or any failure while building it, is
 * passed to Exceptions.propagate and thrown.
 */
public final class AndroidSchedulers {

  public static final HandlerScheduler mainThread;

  public static final class MainThreadHolder {
    public static final HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
  }

  static {
    HandlerScheduler scheduler;
    try {
      scheduler = MainThreadHolder.scheduler;
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
    } catch (Throwable e) {
      throw io.reactivex.exceptions.Exceptions.propagate(e);
    }
    mainThread = scheduler;
  }
}
