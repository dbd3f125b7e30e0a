package mapping;

import java.util.Optional;

import callbacks.ResultListener;
import co.sylavik.shared.data.OnboardingStepNotificationAlert;
import notificationalert.AnimatedNotificationItem;

/**
 * Maps a value, picked by kind. Kind 7: a value that may be null into an Optional. Kind 14: an
 * onboarding animated notification into its list item.
 */
public final class MappingFunction implements ResultListener<Object, Object> {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        if (kind == 14) {
            OnboardingStepNotificationAlert.AnimatedNotification notification =
                    (OnboardingStepNotificationAlert.AnimatedNotification) value;
            return new AnimatedNotificationItem(notification.getTitle(), notification.getBody());
        }
        return Optional.ofNullable(value);
    }
}
