package co.sylavik.shared.feature.notification.feed.data.model;

/**
 * The body of a mark-as-read call: the id of the notification (as NotificationJson.id has it) that
 * was read.
 */
public class NotificationMarkAsReadRequestJson {
    public String id;

    public NotificationMarkAsReadRequestJson(String id) {
        this.id = id;
    }
}
