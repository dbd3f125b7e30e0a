/*
 * Supplies ReminderTypes for dependency injection, creating a new instance on every get, while
 * Holder keeps one provider built on first use of Holder.
 */
package app.dailycheck;


public final class ReminderTypesProvider implements dagger.internal.Provider<ReminderTypes> {

    @Override
    public ReminderTypes get() {
        return new ReminderTypes();
    }

    public static final class Holder {
        public static final ReminderTypesProvider INSTANCE = new ReminderTypesProvider();
    }

}
