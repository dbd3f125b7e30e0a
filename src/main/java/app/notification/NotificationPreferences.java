/*
 * Groups the notification work repository with the remote config store; it adds no behaviour, and
 * both references are fixed once the constructor has run.
 */
package app.notification;

import app.config4.RemoteConfigStore;
import app.work.NotificationRepository;

/** Notification preferences: scheduled work and remote config. */
public final class NotificationPreferences {
    public final NotificationRepository notificationRepository;
    public final RemoteConfigStore remoteConfigStore;

    public NotificationPreferences(NotificationRepository notificationRepository, RemoteConfigStore remoteConfigStore) {
        this.notificationRepository = notificationRepository;
        this.remoteConfigStore = remoteConfigStore;
    }
}
