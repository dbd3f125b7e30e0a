/*
 * Schedules a remote notification for this device, records it as pending and logs an analytics
 * event. call() reads the device token and sends the id, title, body and token through
 * FunctionApi.scheduleNotification. Only once that result has been taken does it store a
 * PendingNotification on the REMOTE channel and track the event. The notification fields and
 * timestamp are the serialized state, and the four services are transient and must all be set
 * before call(). A missing token raises MissingDeviceTokenException before anything is sent;
 * shouldReRunOnThrowable accepts that exception as well as ApiException.
 */
package co.sylavik.shared.operation;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import text.StringUtils;

import co.sylavik.shared.data.PendingNotification;
import co.sylavik.shared.data.enums.NotificationChannel;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import app.language.LocaleNameSource;
import app.repository.ActionRepository;

public class ScheduleNotificationOperation extends Operation {
    private String notificationId;
    private String title;
    private String body;
    /**
     * deeplink and sound are not sent by call(). They appear only in toString, equals and
     * hashCode.
     */
    private String deeplink;
    private String sound;
    /**
     * Passed into the PendingNotification record, not into the scheduling request.
     */
    private String exclusionCondition;

    /**
     * Stored in the PendingNotification and not part of the scheduling request. In equals and
     * hashCode it is compared as a primitive.
     */
    private long timestamp;

    private transient FunctionApi functionApi;
    private transient LocaleNameSource deviceTokenProvider;
    private transient ActionRepository pendingNotificationRepository;
    private transient AnalyticsTracker analytics;

    public ScheduleNotificationOperation() {
    }

    private ScheduleNotificationOperation(Builder builder) {
        // The builder holds no values to copy
        throw null;
    }

    @Override
    public void call() throws Exception {
        String deviceToken = deviceTokenProvider.getName();
        // Thrown before any remote work, so no request, record or analytics event happens without
        // a token.
        if (StringUtils.isEmpty(deviceToken)) {
            throw new MissingDeviceTokenException();
        }
        MiscUtils.getResult(functionApi.scheduleNotification(
                notificationId,
                title,
                body,
                deviceToken));
        // Mark notification as scheduled
        PendingNotification pendingNotification = new PendingNotification(
                notificationId,
                exclusionCondition,
                timestamp,
                NotificationChannel.REMOTE);
        // Reached only after scheduling succeeded. If the request throws, no pending record is
        // written and no event is tracked, and a re-run starts again from the token check.
        pendingNotificationRepository.update(pendingNotification);
        // Track it
        analytics.trackEventLogged("Notification Scheduled", new Analytics.EventProperties(
                "Id", notificationId
        ));
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    /**
     * Re-run in case of backend issue. Or in case of a missing device token.
     */
    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return throwable instanceof ApiException ||
                throwable instanceof MissingDeviceTokenException;
    }

    public void setFunctionApi(FunctionApi functionApi) {
        this.functionApi = functionApi;
    }

    public void setDeviceTokenProvider(LocaleNameSource deviceTokenProvider) {
        this.deviceTokenProvider = deviceTokenProvider;
    }

    public void setPendingNotificationRepository(ActionRepository pendingNotificationRepository) {
        this.pendingNotificationRepository = pendingNotificationRepository;
    }

    public void setAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public String toString() {
        return "ScheduleNotificationOperation{" +
                "notificationId='" + notificationId + '\'' +
                ", title=" + title +
                ", body=" + body +
                ", deeplink=" + deeplink +
                ", sound=" + sound +
                ", exclusionCondition=" + exclusionCondition +
                ", timestamp=" + timestamp +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, unlike the instanceof checks in the other operations, so
        // a subclass instance never equals this one.
        if (o == null || getClass() != o.getClass()) return false;

        ScheduleNotificationOperation that = (ScheduleNotificationOperation) o;

        if (timestamp != that.timestamp) return false;
        // Each field comparison is null-safe: two nulls match, while a null and a value do not.
        if (notificationId != null ? !notificationId.equals(that.notificationId) : that.notificationId != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (body != null ? !body.equals(that.body) : that.body != null) return false;
        if (exclusionCondition != null ? !exclusionCondition.equals(that.exclusionCondition) : that.exclusionCondition != null)
            return false;
        if (deeplink != null ? !deeplink.equals(that.deeplink) : that.deeplink != null)
            return false;
        return sound != null ? sound.equals(that.sound) : that.sound == null;
    }

    @Override
    public int hashCode() {
        int result = notificationId != null ? notificationId.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        result = 31 * result + (exclusionCondition != null ? exclusionCondition.hashCode() : 0);
        result = 31 * result + (deeplink != null ? deeplink.hashCode() : 0);
        result = 31 * result + (sound != null ? sound.hashCode() : 0);
        // Same 64-bit fold as the timestamp hash elsewhere. With every string null and timestamp
        // 0, the hash is 0.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    public static final class Builder {}

    /**
     * Checked exception with no message, separate by class from the one in
     * ScheduleInteractionOperation, so each operation's shouldReRunOnThrowable matches only its
     * own type.
     */
    public static final class MissingDeviceTokenException extends Exception {}
}
