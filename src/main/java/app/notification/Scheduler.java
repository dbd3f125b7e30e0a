/*
 * Pairs the notification work repository with a JSON converter; neither is called here, and both
 * are final fields set once by the constructor.
 */
package app.notification;

import app.work.NotificationRepository;
import co.sylavik.shared.util.JsonConverter;

/** Schedules notification work, with its data serialized as JSON. */
public final class Scheduler {
    public final NotificationRepository notificationRepository;
    public final JsonConverter jsonConverter;

    public Scheduler(NotificationRepository notificationRepository, JsonConverter jsonConverter) {
        this.notificationRepository = notificationRepository;
        this.jsonConverter = jsonConverter;
    }
}
