/*
 * Cancels a batch of remotely scheduled notifications in one request, then records each
 * cancellation locally and logs one analytics event per id. call() turns every config into a
 * ScheduledNotification holding only its id and timestamp, and sends the list through functionApi.
 * From the responses it collects the ids the server reports as already delivered. It then walks
 * the configs again: for each non-null id it deletes or inserts a REMOTE PendingNotification,
 * depending on deleteEntityOnCancel, and picks the event name by whether that id was reported as
 * delivered. The three transient collaborators must be set through their setters before call(),
 * and only the two persisted fields take part in equality.
 */
package co.sylavik.shared.operation;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.repository.ActionRepository;
import co.sylavik.shared.data.PendingNotification;
import co.sylavik.shared.data.enums.NotificationChannel;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.data.source.remote.model.ApiResponse;
import co.sylavik.shared.data.source.remote.model.functionapi.ScheduledNotification;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Batch cancel remote notification
 */

public class BatchCancelNotificationOperation extends Operation {
    /**
     * Exact server message that marks a notification as delivered before the cancel reached it; it
     * is compared with equals, so case and spacing must match.
     */
    private static final String NOTIFICATION_ALREADY_DELIVERED = "Already Delivered";
    /**
     * When true, each handled id is deleted from the repository; when false, it is inserted
     * instead.
     */
    private boolean deleteEntityOnCancel;
    private List<BatchCancelConfig> notificationsConfig;
    /**
     * Transient collaborators are not part of the stored state; they must be injected through the
     * setters after construction, or call() dereferences null.
     */
    private transient ActionRepository pendingNotificationRepository;
    private transient FunctionApi functionApi;
    private transient AnalyticsTracker analytics;

    /**
     * Leaves notificationsConfig null, so call(), equals and hashCode throw NullPointerException
     * until the field is filled.
     */
    public BatchCancelNotificationOperation() {
    }

    /**
     * Keeps the params list by reference, so later changes to params.notificationsConfig are seen
     * by this operation.
     */
    public BatchCancelNotificationOperation(BatchCancelParams params) {
        this.deleteEntityOnCancel = params.deleteEntityOnCancel;
        this.notificationsConfig = params.notificationsConfig;
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public void call() throws Exception {
        // Configs with a null id are still sent in the request; only the local loop below skips
        // them.
        List<ScheduledNotification> scheduledNotifications = new ArrayList<>();
        for (BatchCancelConfig cancelConfig : notificationsConfig) {
            ScheduledNotification notification = new ScheduledNotification(cancelConfig.notificationId, cancelConfig.timestamp);
            scheduledNotifications.add(notification);
        }
        // The unwrapped result is cast to a list of responses; any exception thrown here leaves
        // call() before any repository change or analytics event.
        List<ApiResponse> apiResponse = (List<ApiResponse>) MiscUtils.getResult(functionApi.sendPurchaseRequests(scheduledNotifications));
        // Example: with ids a, b and c, and only b answered with the delivered message, b gets the
        // delivered event while a and c get the canceled event; contains scans the list once per
        // config.
        List<String> notificationIdsAlreadyDelivered = getNotificationIdsAlreadyDelivered(apiResponse);
        for (BatchCancelConfig cancelConfig : notificationsConfig) {
            String id = cancelConfig.notificationId;
            // A null id gets no repository entry and no event, even though it was part of the
            // request.
            if (id == null) {
                continue;
            }
            PendingNotification pendingNotification = new PendingNotification(id, cancelConfig.exclusionCondition, cancelConfig.timestamp, NotificationChannel.REMOTE);
            if (deleteEntityOnCancel) {
                pendingNotificationRepository.delete(pendingNotification);
            } else {
                pendingNotificationRepository.insert(pendingNotification);
            }

            if (notificationIdsAlreadyDelivered.contains(id)) {
                analytics.trackEventLogged("Canceled Notification Was Delivered", new Analytics.EventProperties("Id", id));
            } else {
                analytics.trackEventLogged("Scheduled Notification Canceled", new Analytics.EventProperties("Id", id));
            }
        }
    }

    /**
     * Keeps the associatedIdentifier of each response whose message equals the delivered marker
     * and ignores responses missing either field; a null list throws NullPointerException at the
     * loop.
     */
    private List<String> getNotificationIdsAlreadyDelivered(List<ApiResponse> apiResponse) {
        List<String> notificationIdsAlreadyDelivered = new ArrayList<>();
        for (ApiResponse response : apiResponse) {
            String message = response.getMessage();
            String associatedIdentifier = response.getAssociatedIdentifier();
            if (associatedIdentifier == null || message == null) {
                continue;
            }
            if (message.equals(NOTIFICATION_ALREADY_DELIVERED)) {
                notificationIdsAlreadyDelivered.add(associatedIdentifier);
            }
        }

        return notificationIdsAlreadyDelivered;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Only ApiException asks for a re-run; any other throwable, including a
        // NullPointerException from a missing collaborator, does not.
        return (throwable instanceof ApiException);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BatchCancelNotificationOperation that = (BatchCancelNotificationOperation) o;
        if (deleteEntityOnCancel != that.deleteEntityOnCancel) return false;
        // List equality is order-sensitive, so the same configs in a different order make two
        // operations unequal.
        return notificationsConfig.equals(that.notificationsConfig);
    }

    @Override
    public int hashCode() {
        // Combines the flag and the list hash with the 31 multiplier, consistent with equals.
        int result = (deleteEntityOnCancel ? 1 : 0);
        result = 31 * result + notificationsConfig.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BatchCancelNotificationOperation{" +
                "deleteEntityOnCancel=" + deleteEntityOnCancel +
                ", notificationsConfig=" + notificationsConfig +
                '}';
    }

    public void setPendingNotificationRepository(ActionRepository pendingNotificationRepository) {
        this.pendingNotificationRepository = pendingNotificationRepository;
    }

    public void setFunctionApi(FunctionApi functionApi) {
        this.functionApi = functionApi;
    }

    public void setAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public List<BatchCancelConfig> getNotificationsConfig() {
        return notificationsConfig;
    }

    /**
     * Input for the constructor. The list starts empty, so params left at their defaults
     * yield an empty batch.
     */
    public static final class BatchCancelParams {
        public boolean deleteEntityOnCancel;
        public List<BatchCancelConfig> notificationsConfig = new ArrayList<>();
    }

    /**
     * Identifying data for one notification; equals and hashCode cover all three fields with
     * null-safe checks, so configs compare correctly inside lists.
     */
    public static final class BatchCancelConfig {
        public final String notificationId; //Use notificationId to cancel notification remotely.
        public final String exclusionCondition;
        public final long timestamp;

        /**
         * The argument order is id, timestamp, exclusionCondition, which differs from the order
         * the fields are declared in.
         */
        public BatchCancelConfig(String notificationId, long timestamp, String exclusionCondition) {
            this.notificationId = notificationId;
            this.exclusionCondition = exclusionCondition;
            this.timestamp = timestamp;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BatchCancelConfig)) return false;
            BatchCancelConfig config = (BatchCancelConfig) o;
            return timestamp == config.timestamp &&
                    Objects.equals(notificationId, config.notificationId) &&
                    Objects.equals(exclusionCondition, config.exclusionCondition);
        }

        @Override
        public final int hashCode() {
            int result = notificationId != null ? notificationId.hashCode() : 0;
            result = 31 * result + (exclusionCondition != null ? exclusionCondition.hashCode() : 0);
            // Folds the 64-bit timestamp into 32 bits by xoring its high and low halves, the same
            // result as Long.hashCode.
            result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
            return result;
        }

        @Override
        public final String toString() {
            return "Config{" +
                    "notificationId='" + notificationId + '\'' +
                    ", exclusionCondition='" + exclusionCondition + '\'' +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }
}
