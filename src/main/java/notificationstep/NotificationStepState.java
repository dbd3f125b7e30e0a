package notificationstep;

import com.google.common.collect.ImmutableList;

import notificationalert.AlertStyle;
import notificationalert.AnimatedNotificationItem;

/**
 * State of the notification alert step: its texts, the sample notifications it plays and its
 * style (null until the step's config is mapped in).
 */
public abstract class NotificationStepState {
    public abstract String title();

    public abstract String text();

    public abstract String positiveButtonText();

    public abstract String negativeButtonText();

    public abstract ImmutableList<AnimatedNotificationItem> animatedNotifications();

    public abstract boolean showTrackingPermission();

    public abstract AlertStyle style();

    public abstract NotificationStepStateImpl.Builder toBuilder();
}
