package co.sylavik.shared.feature.notification.feed.data.model;

import java.util.List;

/**
 * The backend's notification feed: the counts of unseen and unread notifications and the
 * notifications themselves ("activities").
 */
public class NotificationsJson {
    public int unseen;
    public int unread;
    public List<NotificationJson> activities;
}
