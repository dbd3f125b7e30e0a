/*
 * Handles deeplink launches by building the deeplink input off the main thread with
 * CongratBackgroundTask kind 0. That task reads the last joined feed id and the string property
 * held here. The result then goes to a continuation on the UI thread executor.
 */
package app.congrat;

import app.deeplink.DeeplinkLauncher;
import app.solnezo.notifications.SolneZoManager;
import app.storage2.StringProperty;
import app.tasks2.TaskContinuation;

import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData;

import tasks.Task;

public final class DeeplinkHandlerImpl extends DeeplinkHandler {
  public final SolneZoManager analyticsTracker;
  public final StringProperty deeplinkRouter;
  public final DeeplinkLauncher ritualRepository;

  public DeeplinkHandlerImpl(final SolneZoManager analyticsTracker,
      final StringProperty stringProperty, final DeeplinkLauncher deeplinkLauncher) {
    super();
    this.analyticsTracker = analyticsTracker;
    this.deeplinkRouter = stringProperty;
    this.ritualRepository = deeplinkLauncher;
  }

  @Override
  public final void onDeeplinkLaunch(final String deeplink,
      final AndroidDeeplinkLaunchData androidDeeplinkLaunchData) {
    // The continuation runs only after the background step succeeds.
    Task.callInBackground(new CongratBackgroundTask(0,
        this, deeplink, androidDeeplinkLaunchData))
        .onSuccess(new TaskContinuation(this, 21), Task.UI_THREAD_EXECUTOR);
  }
}
