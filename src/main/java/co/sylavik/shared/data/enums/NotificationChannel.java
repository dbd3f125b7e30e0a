package co.sylavik.shared.data.enums;

/** Where a pending notification came from; stored by name in the remote pending notification table. */
public enum NotificationChannel {
    REMOTE
}
