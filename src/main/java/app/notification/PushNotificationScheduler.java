/*
 * Remote notification scheduler that passes the OperationQueue to its superclass. Its scheduling
 * step forwards each push config and date unchanged to the injected NotificationScheduler.
 */
package app.notification;

import app.notifications2.NotificationScheduler;
import app.notifications2.RemoteNotificationScheduler;

import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;

import org.joda.time.DateTime;

public final class PushNotificationScheduler extends RemoteNotificationScheduler {

  public final NotificationScheduler pushScheduler;

  public PushNotificationScheduler(OperationQueue operationQueue,
                                   NotificationScheduler pushScheduler) {
    super(operationQueue);
    this.pushScheduler = pushScheduler;
  }

  @Override
  public final void scheduleNotification(PushNotificationConfig pushNotificationConfig, DateTime scheduleDate) {
    // No checks or transforms happen here, so any null config or date reaches scheduleConfig as
    // given.
    pushScheduler.scheduleConfig(pushNotificationConfig, scheduleDate);
  }
}
