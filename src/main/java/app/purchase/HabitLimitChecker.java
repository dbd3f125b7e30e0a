/*
 * Decides whether another habit may be added to a ritual, using remote config, subscription
 * storage, user settings and the progress repository. canAddHabit must run off the main thread,
 * since it asserts a background thread and reads the repository synchronously.
 */
package app.purchase;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.util.RuntimeAssert;
import app.config4.RemoteConfigStore;
import app.repository.RepositoryProvider;
import app.storage2.UserStorage;

public final class HabitLimitChecker {
    public final RemoteConfigStore configStore;
    public final UserStorage subscription;
    public final UserSettings userState;
    public final RepositoryProvider habitRepository;

    public HabitLimitChecker(RemoteConfigStore configStore, UserStorage subscription, RepositoryProvider habitRepository, UserSettings userState) {
        this.configStore = configStore;
        this.subscription = subscription;
        this.habitRepository = habitRepository;
        this.userState = userState;
    }

    public final boolean canAddHabit(Ritual ritual) {
        RuntimeAssert.assertInBackground();
        boolean hasRemoteConfigLimit = configStore.hasKey("config_sphere_habits_per_ritual_limit");
        // When the key is missing, the default 0 is read but never compared, because the limit
        // check runs only when hasKey was true.
        int limit = configStore.getIntegerOrDefault("config_sphere_habits_per_ritual_limit", 0);
        // Either flag allows the habit at once, before any limit is looked at.
        if (subscription.isPremium() || userState.isLoggedIn()) {
            return true;
        }
        if (userState.isPremium()) {
            if (hasRemoteConfigLimit) {
                // Counts this ritual's progress entries: with a limit of 3, a ritual holding 3
                // entries is refused and one holding 2 is allowed.
                if (habitRepository.getProgressRepository().findByRitual(ritual.getId()).size() >= limit) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
