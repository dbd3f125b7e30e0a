package app.notifications2;

import co.sylavik.shared.Ln;
import co.sylavik.shared.operation.BatchScheduleNotificationOperation;
import co.sylavik.shared.operation.BatchScheduleNotificationOperation.BatchScheduleConfig;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;
import co.sylavik.shared.util.ImmutablePair;

import java.util.ArrayList;

import org.joda.time.DateTime;

import text.StringUtils;

/**
 * Turns push configs into one batch operation on the operation queue; nothing is sent directly
 * from here.
 */
public class RemoteNotificationScheduler {
    public final OperationQueue operationQueue;

    public RemoteNotificationScheduler(OperationQueue operationQueue) {
        this.operationQueue = operationQueue;
    }

    /**
     * Schedule a remote notification to be shown at the given time.
     *
     * @param pushNotificationConfig defines the content of the notification
     * @param triggerAt              the time to show the notification
     */
    public void scheduleNotification(PushNotificationConfig pushNotificationConfig, DateTime triggerAt) {
        // A single notification goes through the same batch path, so the same null and ID checks
        // apply.
        ArrayList<ImmutablePair<PushNotificationConfig, DateTime>> pairs = new ArrayList<>();
        pairs.add(new ImmutablePair<>(pushNotificationConfig, triggerAt));
        batchSchedule(pairs);
    }

    /**
     * Schedule remote notifications in one batch operation.
     * Pairs without a config, a time or a config ID are skipped.
     *
     * @param pairs       of {@link PushNotificationConfig} defines the content of the notification and triggerAt the time to show the notification
     */
    public final void batchSchedule(ArrayList pairs) {
        ArrayList<BatchScheduleConfig> notificationsConfig = new ArrayList<>();
        // The list is raw; every element must be an ImmutablePair of config and time, or the loop
        // throws ClassCastException.
        for (ImmutablePair<PushNotificationConfig, DateTime> pair : (ArrayList<ImmutablePair<PushNotificationConfig, DateTime>>) pairs) {
            PushNotificationConfig pushConfig = pair.first;
            DateTime triggerAt = pair.second;

            // Incomplete pairs are dropped without logging, unlike configs with a missing ID.
            if (pushConfig == null || triggerAt == null) {
                continue;
            }

            //Don't schedule without an ID
            if (StringUtils.isEmpty(pushConfig.getId())) {
                Ln.e("RemoteNotificationManager", "Attempted to schedule notification without ID, provided push config: " + pushConfig.toString());
                continue;
            }

            // The trigger time is sent as epoch milliseconds, so the DateTime's time zone does not
            // change the instant.
            notificationsConfig.add(new BatchScheduleConfig(
                    pushConfig.getId(),
                    pushConfig.getTitle(),
                    pushConfig.getSummary(),
                    pushConfig.getExclusionCondition(),
                    pushConfig.getDeeplink(),
                    pushConfig.getSound(),
                    pushConfig.getLargeIcon(),
                    triggerAt.getMillis()
            ));
        }
        // When the list was empty or every pair was skipped, no operation is enqueued.
        if (notificationsConfig.isEmpty()) {
            Ln.d("RemoteNotificationManager", "Attempted to batch schedule notifications but empty notifications config provided");
            return;
        }

        BatchScheduleNotificationOperation.BatchScheduleParams batchScheduleParams = new BatchScheduleNotificationOperation.BatchScheduleParams();
        batchScheduleParams.notificationsConfig = notificationsConfig;
        BatchScheduleNotificationOperation operation = new BatchScheduleNotificationOperation(batchScheduleParams);
        operationQueue.enqueue(operation);
    }

}
