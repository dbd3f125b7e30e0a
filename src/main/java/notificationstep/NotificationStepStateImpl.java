/*
 * Holds the step state in final fields copied from a Builder, and toBuilder copies them back. A
 * change is made by copying into a builder, setting fields and building a new state, so the old
 * state keeps its values.
 */
package notificationstep;

import com.google.common.collect.ImmutableList;

import notificationalert.AlertStyle;
import notificationalert.AnimatedNotificationItem;

/** The value form of NotificationStepState. */
public final class NotificationStepStateImpl extends NotificationStepState {
    private final String title;
    private final String text;
    private final String positiveButtonText;
    private final String negativeButtonText;
    private final ImmutableList<AnimatedNotificationItem> animatedNotifications;
    private final boolean showTrackingPermission;
    private final AlertStyle style;

    /**
     * Only build calls this, after its list check, and the builder's fields are taken as they are;
     * style may arrive null.
     */
    NotificationStepStateImpl(Builder builder) {
        this.title = builder.title;
        this.text = builder.text;
        this.positiveButtonText = builder.positiveButtonText;
        this.negativeButtonText = builder.negativeButtonText;
        // Guava's ImmutableList cannot change, so the same list can be shared by this state and by
        // builders copied from it without either affecting the other.
        this.animatedNotifications = builder.animatedNotifications;
        this.showTrackingPermission = builder.showTrackingPermission;
        this.style = builder.style;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public String positiveButtonText() {
        return positiveButtonText;
    }

    @Override
    public String negativeButtonText() {
        return negativeButtonText;
    }

    @Override
    public ImmutableList<AnimatedNotificationItem> animatedNotifications() {
        return animatedNotifications;
    }

    @Override
    public boolean showTrackingPermission() {
        return showTrackingPermission;
    }

    @Override
    public AlertStyle style() {
        return style;
    }

    @Override
    public Builder toBuilder() {
        // Copies all seven fields, so building an unchanged copy gives a state with the same
        // values.
        Builder builder = new Builder();
        builder.title = title;
        builder.text = text;
        builder.positiveButtonText = positiveButtonText;
        builder.negativeButtonText = negativeButtonText;
        builder.animatedNotifications = animatedNotifications;
        builder.showTrackingPermission = showTrackingPermission;
        builder.style = style;
        return builder;
    }

    /** A new builder starts with empty texts, no sample notifications and no style. */
    public static final class Builder {
        public String title = "";
        public String text = "";
        public String positiveButtonText = "";
        public String negativeButtonText = "";
        public ImmutableList<AnimatedNotificationItem> animatedNotifications = ImmutableList.of();
        public boolean showTrackingPermission;
        public AlertStyle style;

        public NotificationStepState build() {
            // The builder starts the list empty, so this throws only when a caller set it to null;
            // a null style passes.
            if (animatedNotifications == null) {
                throw new NullPointerException("Null animatedNotifications");
            }
            return new NotificationStepStateImpl(this);
        }
    }
}
