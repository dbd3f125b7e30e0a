package startup;

import app.dailycheck.RitualTimer;
import app.storage2.UserStorage;
import auth.UserAuthManager;
import util.supplier.Supplier2;

/**
 * What the start-up background step reads: the user's storage, the ritual timer, the auth manager
 * and the task to run after the timer is set.
 */
public final class StartupInitializer {
    public final Supplier2<UserStorage> userStorageProvider;
    public final Supplier2<RitualTimer> ritualTimerProvider;
    public final Supplier2<UserAuthManager> authManagerProvider;
    public final Supplier2<Runnable> taskProvider;

    public StartupInitializer(Supplier2<UserStorage> userStorageProvider,
                              Supplier2<RitualTimer> ritualTimerProvider,
                              Supplier2<UserAuthManager> authManagerProvider,
                              Supplier2<Runnable> taskProvider) {
        this.userStorageProvider = userStorageProvider;
        this.ritualTimerProvider = ritualTimerProvider;
        this.authManagerProvider = authManagerProvider;
        this.taskProvider = taskProvider;
    }
}
