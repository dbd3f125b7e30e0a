/*
 * Dagger provider that builds a new NotificationMapper on each get; the holder keeps one shared
 * provider instance.
 */
package app.notification.feed;


public final class NotificationMapperProvider implements dagger.internal.Provider {

    @Override
    public final Object get() {
        return new NotificationMapper();
    }

    public static final class NotificationMapperHolder {
        public static final NotificationMapperProvider INSTANCE = new NotificationMapperProvider();
    }
}
