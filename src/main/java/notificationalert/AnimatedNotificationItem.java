package notificationalert;

/**
 * One animated notification the notification-alert step plays: its title and its text (from the
 * step's config, or the localized default pair when the config has none).
 */
public final class AnimatedNotificationItem {
    public final String title;
    public final String subtitle;

    public AnimatedNotificationItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
