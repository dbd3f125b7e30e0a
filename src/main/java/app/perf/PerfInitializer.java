/*
 * Wires Firebase Performance Monitoring into the app when constructed. It hands the app context to
 * the config resolver, registers the app state monitor for activity callbacks once, and adds a
 * cold-start listener. When a StartupTime is given, it creates or reuses the shared app start
 * trace, attaches it to the lifecycles once and runs its task on the executor. Last, it registers
 * a session listener and starts gauge collection.
 */
package app.perf;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.StartupTime;
import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;
import com.google.firebase.sessions.FirebaseSessions;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PerfInitializer {

  public PerfInitializer(
      FirebaseApp firebaseApp,
      FirebaseSessions callbackRegistry,
      StartupTime perfConfig,
      Executor executor) {
    Context context;
    context = firebaseApp.getApplicationContext();
    ConfigResolver perfManager = ConfigResolver.getInstance();
    perfManager.setApplicationContext(context);
    AppStateMonitor appStateMonitor = AppStateMonitor.a();
    // The r flag, checked and set under the monitor's lock, stops lifecycle callbacks from being
    // registered twice; it stays false if the context is not an Application, so a later call tries
    // again.
    synchronized (appStateMonitor) {
      if (!appStateMonitor.r) {
        Context ctx = context.getApplicationContext();
        if (ctx instanceof Application) {
          ((Application) ctx).registerActivityLifecycleCallbacks(appStateMonitor);
          appStateMonitor.r = true;
        }
      }
    }
    // The listener list i has its own lock, and each construction adds another ForegroundListener.
    synchronized (appStateMonitor.i) {
      appStateMonitor.i.add(new ForegroundListener());
    }
    if (perfConfig != null) {
      AppStartTrace appStartTrace;
      if (AppStartTrace.A != null) {
        appStartTrace = AppStartTrace.A;
      } else {
        TransportManager transportManager = TransportManager.getInstance();
        Clock clock = new Clock();
        // Double-checked creation under the class lock lets concurrent callers share one trace,
        // whose pool runs at most one thread that exits after z + 10 idle seconds.
        if (AppStartTrace.A == null) {
          synchronized (AppStartTrace.class) {
            if (AppStartTrace.A == null) {
              AppStartTrace.A =
                  new AppStartTrace(
                      transportManager,
                      clock,
                      ConfigResolver.getInstance(),
                      new ThreadPoolExecutor(
                          0, 1, AppStartTrace.z + 10L, TimeUnit.SECONDS, new LinkedBlockingQueue()));
            }
          }
        }
        appStartTrace = AppStartTrace.A;
      }
      synchronized (appStartTrace) {
        // c marks the trace as attached and is set only for an Application context, together with
        // h and x, where x stays true once true.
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
      // Runs whenever a StartupTime is given, even if the trace was attached earlier.
      executor.execute(new AppStartTrace.b_2(appStartTrace));
    }
    callbackRegistry.register(new SessionListener());
    SessionManager.getInstance().initializeGaugeCollection();
  }
}
