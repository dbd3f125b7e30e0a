/*
 * Cancels one remote notification by id, stores a REMOTE PendingNotification for it and logs
 * whether the server reported it as already delivered. The public constructor leaves
 * notificationId null and the timestamp at 0, and call() then throws
 * MissingNotificationIdException before contacting the server. Only ApiException leads to a
 * re-run. The three transient collaborators must be set through their setters before call().
 */
package co.sylavik.shared.operation;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.repository.ActionRepository;
import text.StringUtils;
import co.sylavik.shared.data.PendingNotification;
import co.sylavik.shared.data.enums.NotificationChannel;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.data.source.remote.model.ApiResponse;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

/**
 * Cancel a scheduled remote notification
 */

public class CancelNotificationOperation extends Operation {

    private String notificationId;
    private String exclusionCondition;
    /**
     * Stored in the PendingNotification and part of equality and the hash.
     */
    private long timestamp;
    private transient ActionRepository pendingNotificationRepository;
    private transient FunctionApi functionApi;
    private transient AnalyticsTracker analytics;

    public CancelNotificationOperation() {
    }

    private CancelNotificationOperation(CancelNotificationParams params) {
        // Always fails; the params carry no data.
        throw null;
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public void call() throws Exception {
        // An empty id stops call() before the network request; the thrown type is not one
        // shouldReRunOnThrowable accepts, so the operation is not re-run.
        if (StringUtils.isEmpty(notificationId)) {
            throw new MissingNotificationIdException();
        }

        // The unwrapped result is cast to a single ApiResponse; a null response would throw at
        // getMessage.
        ApiResponse apiResponse = (ApiResponse) MiscUtils.getResult(functionApi.cancelScheduledNotification(notificationId));
        String message = apiResponse.getMessage();

        PendingNotification pendingNotification =
                new PendingNotification(notificationId, exclusionCondition, timestamp, NotificationChannel.REMOTE);
        // The insert happens whatever the message says, so delivered and canceled ids are stored
        // the same way.
        pendingNotificationRepository.insert(pendingNotification);

        // A null message counts as a plain cancellation.
        if (message != null && message.equals(NOTIFICATION_ALREADY_DELIVERED)) {
            analytics.trackEventLogged("Canceled Notification Was Delivered", new Analytics.EventProperties("Id", notificationId));
        } else {
            analytics.trackEventLogged("Scheduled Notification Canceled", new Analytics.EventProperties("Id", notificationId));
        }
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return (throwable instanceof ApiException);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CancelNotificationOperation that = (CancelNotificationOperation) o;

        if (timestamp != that.timestamp) return false;
        if (notificationId != null ? !notificationId.equals(that.notificationId) : that.notificationId != null)
            return false;
        // Equality covers id, exclusionCondition and timestamp, matching hashCode, although
        // toString omits exclusionCondition.
        return exclusionCondition != null ? exclusionCondition.equals(that.exclusionCondition) : that.exclusionCondition == null;

    }

    @Override
    public int hashCode() {
        int result = notificationId != null ? notificationId.hashCode() : 0;
        result = 31 * result + (exclusionCondition != null ? exclusionCondition.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "CancelNotificationOperation{" +
                "notificationId='" + notificationId + "'" +
                "timestamp='" + timestamp + "'" +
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

    /**
     * Same marker text as in the batch cancel operation; compared exactly with equals.
     */
    private static final String NOTIFICATION_ALREADY_DELIVERED = "Already Delivered";

    public static final class MissingNotificationIdException extends Exception {
    }

    /**
     * Has no fields; its only use is the private constructor.
     */
    public static final class CancelNotificationParams {

    }
}
