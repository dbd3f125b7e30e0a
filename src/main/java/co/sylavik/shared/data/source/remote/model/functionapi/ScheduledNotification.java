/*
 * Describes a notification tied to a timestamp, carrying either its full content or only its id
 * and time. Fields are set once in the constructors and only read afterwards through the getters,
 * and toString prints every field.
 */
package co.sylavik.shared.data.source.remote.model.functionapi;

public class ScheduledNotification {
    String notificationId;
    String title;
    String body;
    String deeplink;
    String sound;
    String largeIcon;
    String deviceToken;
    long timestamp;

    /**
     * The parameter order differs from the field order: deviceToken comes before sound and
     * largeIcon. Positional arguments must follow this signature, or the strings land in the wrong
     * fields without any error.
     */
    public ScheduledNotification(
            String notificationId, String title, String body,
            String deeplink, String deviceToken, String sound,
            String largeIcon, long timestamp) {

        this.notificationId = notificationId;
        this.title = title;
        this.body = body;
        this.deeplink = deeplink;
        this.deviceToken = deviceToken;
        this.timestamp = timestamp;
        this.sound = sound;
        this.largeIcon = largeIcon;
    }

    /**
     * Sets only the id and timestamp. Title, body, deeplink, sound, largeIcon and deviceToken stay
     * null, and their getters return null.
     */
    public ScheduledNotification(String notificationId, long timestamp) {
        this.notificationId = notificationId;
        this.timestamp = timestamp;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSound() {
        return sound;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    @Override
    public String toString() {
        // Labels the output "Notification" rather than the class name; null fields appear as the
        // text null.
        return "Notification{" +
                "notificationId='" + notificationId + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", deeplink='" + deeplink + '\'' +
                ", sound='" + sound + '\'' +
                ", largeIcon='" + largeIcon + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
