/*
 * Groups a remote config store and a reminder manager into one immutable holder so both can be
 * injected together.
 */
package app.wiring;

import app.config4.RemoteConfigStore;
import app.dailycheck.ReminderManager;

public final class ServiceBundle {
    public final RemoteConfigStore store;
    public final ReminderManager config;

    public ServiceBundle(RemoteConfigStore companion, ReminderManager reminderManager) {
        this.store = companion;
        this.config = reminderManager;
    }
}
