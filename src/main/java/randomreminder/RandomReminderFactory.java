package randomreminder;

import app.reminder.RandomReminderTimeProvider;

/**
 * Provides a new RandomReminderTimeProvider on every call; one shared instance is enough.
 */
public final class RandomReminderFactory implements dagger.internal.Factory<RandomReminderTimeProvider> {

    public static final class Holder {
        public static final RandomReminderFactory INSTANCE = new RandomReminderFactory();
    }

    @Override
    public RandomReminderTimeProvider get() {
        return new RandomReminderTimeProvider();
    }
}
