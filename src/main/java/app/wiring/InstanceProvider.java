/*
 * Provider whose get builds a new ReminderTimeUtil on every call; the nested holder keeps one
 * shared provider instance.
 */
package app.wiring;


public final class InstanceProvider implements dagger.internal.Provider {

    public static final class SingletonHolder {
        public static final InstanceProvider INSTANCE = new InstanceProvider();
    }

    @Override
    public final Object get() {
        return new ReminderTimeUtil();
    }
}
