package app.dailycheck;

import inject.Provider2;

public final class ReminderTypesProvider implements Provider2<ReminderTypes> {

    @Override
    public ReminderTypes get() {
        // Returns a new instance on each call, but they all share the one static list.
        return new ReminderTypes();
    }

    public static final class Holder {
        public static final ReminderTypesProvider INSTANCE = new ReminderTypesProvider();
    }

}
