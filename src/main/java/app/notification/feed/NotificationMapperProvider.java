package app.notification.feed;

import inject.Provider2;

/**
 * Builds a new NotificationMapper on every get(). Only the provider instance is shared through the
 * holder.
 */
public final class NotificationMapperProvider implements Provider2 {

    @Override
    public final Object get() {
        return new NotificationMapper();
    }

    public static final class NotificationMapperHolder {
        public static final NotificationMapperProvider INSTANCE = new NotificationMapperProvider();
    }
}
