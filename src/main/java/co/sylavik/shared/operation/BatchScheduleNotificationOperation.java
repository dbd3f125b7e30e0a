/*
 * Schedules a batch of remote notifications for this device and mirrors each scheduled one into
 * the local repository. call() first reads a device token and throws MissingDeviceTokenException
 * when it is empty, which shouldReRunOnThrowable treats as retryable. It builds a
 * ScheduledNotification for each config whose id is non-null and not yet due according to the
 * repository, then sends them all in one syncPurchaseRequests call. If anything was sent, it runs
 * the same filter again, updates a REMOTE PendingNotification for each remaining id and logs a
 * "Notification Scheduled" event. Equality ignores the order and duplication of configs, and the
 * four transient collaborators must be set before call().
 */
package co.sylavik.shared.operation;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.language.LocaleNameSource;
import app.repository.ActionRepository;
import co.sylavik.shared.data.PendingNotification;
import co.sylavik.shared.data.enums.NotificationChannel;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.data.source.remote.model.functionapi.ScheduledNotification;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import org.joda.time.DateTime;

import text.StringUtils;

public class BatchScheduleNotificationOperation extends Operation{

    /**
     * The only persisted state; equals and hashCode treat the list as a set.
     */
    private List<BatchScheduleConfig> notificationsConfig;
    private transient ActionRepository pendingNotificationRepository;
    private transient FunctionApi functionApi;
    /**
     * Its getName() result is used as the device token put into every outgoing notification.
     */
    private transient LocaleNameSource deviceTokenProvider;
    private transient AnalyticsTracker analytics;

    public BatchScheduleNotificationOperation(){
    }

    /**
     * Keeps the params list by reference rather than copying it.
     */
    public BatchScheduleNotificationOperation(BatchScheduleParams params) {
        notificationsConfig = params.notificationsConfig;
    }

    public List<BatchScheduleConfig> getNotificationsConfig() {
        return notificationsConfig;
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public void call() throws Exception {
        String deviceToken = deviceTokenProvider.getName();
        // An empty token stops call() before any network or repository work, and the exception
        // type makes the operation eligible for a re-run.
        if (StringUtils.isEmpty(deviceToken)) {
            throw new MissingDeviceTokenException();
        }

        List<ScheduledNotification> scheduledNotifications = new ArrayList<>();
        for (BatchScheduleConfig cancelConfig : notificationsConfig) {
            Optional<ScheduledNotification> scheduledNotification = getFunctionApiNotification(deviceToken, cancelConfig);
            if(scheduledNotification.isPresent()){
                scheduledNotifications.add(scheduledNotification.get());
            }
        }

        // When every config was filtered out, nothing is sent and no repository update or event
        // happens.
        if(scheduledNotifications.isEmpty()) {
            return;
        }
        // The returned value is discarded; an exception from this call leaves call() before any
        // local update.
        MiscUtils.getResult(functionApi.syncPurchaseRequests(scheduledNotifications));

        for (BatchScheduleConfig cancelConfig : notificationsConfig) {
            String id = cancelConfig.notificationId;
            long timestamp = cancelConfig.timestamp;

            // Repeats the filter used when building the request, so a config is stored only if it
            // was also sent, provided isDue gives the same answer in both passes.
            if (id == null || pendingNotificationRepository.isDue(id, new DateTime(timestamp))) {
                continue;
            }

            PendingNotification pendingNotification = new PendingNotification(id, cancelConfig.exclusionCondition, timestamp, NotificationChannel.REMOTE);
            // Uses update rather than insert, unlike the cancel operations.
            pendingNotificationRepository.update(pendingNotification);

            analytics.trackEventLogged("Notification Scheduled", new Analytics.EventProperties("Id", id));
        }
    }

    /**
     * Returns empty for a null id or for an id the repository reports as due at the config's
     * timestamp, which is read as epoch milliseconds by DateTime(long); otherwise it maps the
     * config fields plus the device token into the request model.
     */
    private Optional<ScheduledNotification> getFunctionApiNotification(String deviceToken, BatchScheduleConfig cancelConfig) {
        String id = cancelConfig.notificationId;
        long timestamp = cancelConfig.timestamp;

        if (id == null || pendingNotificationRepository.isDue(id, new DateTime(timestamp))) {
            return Optional.empty();
        }

        return Optional.of(new ScheduledNotification(
                cancelConfig.notificationId,
                cancelConfig.title,
                cancelConfig.body,
                cancelConfig.deeplink,
                deviceToken,
                cancelConfig.sound,
                cancelConfig.largeIcon,
                cancelConfig.timestamp));
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // A missing device token is retried like an API failure, so the batch waits until a token
        // becomes available.
        return (throwable instanceof ApiException) ||
                (throwable instanceof MissingDeviceTokenException);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BatchScheduleNotificationOperation that = (BatchScheduleNotificationOperation) o;

        // Both lists are de-duplicated through HashSet before comparing, so [A, A, B] equals [B,
        // A]; with no duplicates, equal sizes plus every element of list1 found in list2 means the
        // two sets match.
        List<BatchScheduleConfig> list1 = new ArrayList<>(new HashSet<>(notificationsConfig));
        List<BatchScheduleConfig> list2 = new ArrayList<>(new HashSet<>(that.notificationsConfig));

        if (list1.size() != list2.size()) {
            return false;
        }

        for (int i = 0; i < list1.size(); i++) {
            // contains on an ArrayList is a linear scan, so this check costs size squared
            // comparisons.
            if (!list2.contains(list1.get(i))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A HashSet hash is the sum of its element hashes, so it ignores order and repetition,
        // matching equals.
        int result = new HashSet<>(notificationsConfig).hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BatchScheduleNotificationOperation{" +
                "notificationsConfig=" + notificationsConfig +
                '}';
    }

    public void setPendingNotificationRepository(ActionRepository pendingNotificationRepository) {
        this.pendingNotificationRepository = pendingNotificationRepository;
    }

    public void setFunctionApi(FunctionApi functionApi) {
        this.functionApi = functionApi;
    }

    public void setDeviceTokenProvider(LocaleNameSource deviceTokenProvider) {
        this.deviceTokenProvider = deviceTokenProvider;
    }

    public void setAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public static final class BatchScheduleParams {
        public List<BatchScheduleConfig> notificationsConfig = new ArrayList<>();
    }

    /**
     * Content and timing of one notification; the constructor replaces a null title with a fixed
     * default string and a null body with "", so those two fields are never null.
     */
    public static final class BatchScheduleConfig {
        public final String notificationId;
        public final String title;
        public final String body;
        public final String exclusionCondition;
        public final String deeplink;
        public final String sound;
        public final String largeIcon;
        public final long timestamp;

        public BatchScheduleConfig(String notificationId,
                                   String title,
                                   String body,
                                   String exclusionCondition,
                                   String deeplink,
                                   String sound,
                                   String largeIcon,
                                   long timestamp) {
            this.notificationId = notificationId;
            this.title = title == null ? "Fabulous" : title;
            this.body = body == null ? "" : body;
            this.exclusionCondition = exclusionCondition;
            this.deeplink = deeplink;
            this.sound = sound;
            this.largeIcon = largeIcon;
            this.timestamp = timestamp;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            // Requires the exact class, which is equivalent to instanceof here because the class
            // is final.
            if (o == null || BatchScheduleConfig.class != o.getClass()) return false;

            BatchScheduleConfig that = (BatchScheduleConfig) o;

            if (timestamp != that.timestamp) return false;
            if (notificationId != null ? !notificationId.equals(that.notificationId) : that.notificationId != null)
                return false;
            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            if (body != null ? !body.equals(that.body) : that.body != null) return false;
            if (exclusionCondition != null ? !exclusionCondition.equals(that.exclusionCondition) : that.exclusionCondition != null)
                return false;
            if (sound != null ? !sound.equals(that.sound) : that.sound != null) return false;
            if (largeIcon != null ? !largeIcon.equals(that.largeIcon) : that.largeIcon != null) return false;
            return deeplink != null ? deeplink.equals(that.deeplink) : that.deeplink == null;

        }

        @Override
        public final int hashCode() {
            int result = notificationId != null ? notificationId.hashCode() : 0;
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (body != null ? body.hashCode() : 0);
            result = 31 * result + (exclusionCondition != null ? exclusionCondition.hashCode() : 0);
            result = 31 * result + (deeplink != null ? deeplink.hashCode() : 0);
            result = 31 * result + (sound != null ? sound.hashCode() : 0);
            result = 31 * result + (largeIcon != null ? largeIcon.hashCode() : 0);
            // Folds the 64-bit timestamp into 32 bits by xoring its high and low halves.
            result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
            return result;
        }

        @Override
        public final String toString() {
            return "Config{" +
                    "notificationId='" + notificationId + '\'' +
                    ", title='" + title + '\'' +
                    ", body='" + body + '\'' +
                    ", exclusionCondition='" + exclusionCondition + '\'' +
                    ", deeplink='" + deeplink + '\'' +
                    ", sound='" + sound + '\'' +
                    ", largeIcon='" + largeIcon + '\'' +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }

    /**
     * Thrown by call() when the device token is empty; it carries no message or cause.
     */
    public static final class MissingDeviceTokenException extends Exception {
    }

}
