package app.circles2;

import java.util.Optional;

/**
 * An empty notificationEnabled keeps the circle's default notification setting.
 */
public abstract class JoinCircleParameters {

    /**
     * Implementations are compared by this ID and by notificationEnabled.
     */
    public abstract String getCircleId();

    public abstract Optional<Boolean> getNotificationEnabled();

}
