package app.perf;

import android.app.Application;
import android.content.Context;

import ba0.j_2;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import app.sessions.n_2;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tg0.f0_2;

import y70.e_2;
import y70.g_2;

public final class PerfInitializer {

  public PerfInitializer(
      e_2 firebaseApp,
      n_2 callbackRegistry,
      g_2 perfConfig,
      Executor executor) {
    firebaseApp.a();
    Context context;
    context = firebaseApp.a;
    s90.a_2 perfManager = s90.a_2.e();
    perfManager.getClass();
    final boolean flag = j_2.a(context);
    s90.a_2.d.b = flag;
    perfManager.c.b(context);
    r90.a_2 appStateMonitor = r90.a_2.a();
    // r is checked and set under the monitor's lock, so lifecycle callbacks are registered at most
    // once. If the application context is not an Application, r stays false and a later
    // construction tries again.
    synchronized (appStateMonitor) {
      if (!appStateMonitor.r) {
        Context ctx = context.getApplicationContext();
        if (ctx instanceof Application) {
          ((Application) ctx).registerActivityLifecycleCallbacks(appStateMonitor);
          appStateMonitor.r = true;
        }
      }
    }
    synchronized (appStateMonitor.i) {
      // Each construction adds another listener, so building this twice gives duplicate foreground
      // callbacks.
      appStateMonitor.i.add(new ForegroundListener());
    }
    if (perfConfig != null) {
      AppStartTrace appStartTrace;
      if (AppStartTrace.A != null) {
        appStartTrace = AppStartTrace.A;
      } else {
        aa0.d_2 transportManager = aa0.d_2.u;
        f0_2 clock = new f0_2(7);
        // The check is repeated under the class lock so concurrent callers create only one trace.
        // Its executor has no core thread and at most one, and that thread ends after z + 10 idle
        // seconds.
        if (AppStartTrace.A == null) {
          synchronized (AppStartTrace.class) {
            if (AppStartTrace.A == null) {
              AppStartTrace.A =
                  new AppStartTrace(
                      transportManager,
                      clock,
                      s90.a_2.e(),
                      new ThreadPoolExecutor(
                          0, 1, AppStartTrace.z + 10L, TimeUnit.SECONDS, new LinkedBlockingQueue()));
            }
          }
        }
        appStartTrace = AppStartTrace.A;
      }
      synchronized (appStartTrace) {
        // c works like r above: registration happens once. Once x is true it stays true.
        if (!appStartTrace.c) {
          androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().addObserver(appStartTrace);
          Context applicationContext = context.getApplicationContext();
          if (applicationContext instanceof Application) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(appStartTrace);
            appStartTrace.x = appStartTrace.x || AppStartTrace.c(applicationContext);
            appStartTrace.c = true;
            appStartTrace.h = applicationContext;
          }
        }
      }
      // The trace's follow-up work runs on the caller's executor, not on this thread.
      executor.execute(new AppStartTrace.b_2(appStartTrace));
    }
    callbackRegistry.b(new SessionListener());
    SessionManager.getInstance().initializeGaugeCollection();
  }
}
