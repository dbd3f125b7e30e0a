/*
 * Computes, off the main thread, whether the presenter's current ritual can take another habit,
 * and returns a Boolean for the task chains in AlneVel. Index 0 asks only the limit checker. Any
 * other index first applies the sphere-feature rule for custom habits, which reads remote config
 * and counts stored habits, and then combines that rule with the same limit check.
 */
package alnevel;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.util.RuntimeAssert;

import app.config4.RemoteConfigStore;
import app.purchase.HabitLimitChecker;
import app.repository.UserRepository;

import java.util.concurrent.Callable;

import com.yahoo.squidb.sql.Criterion;

public final class RitualEligibilityCallable implements Callable<Boolean> {

    public final AlneVel presenter;
    public final int index;

    public RitualEligibilityCallable(AlneVel onboardingPresenter, int i) {
        this.index = i;
        this.presenter = onboardingPresenter;
    }


    @Override
    public Boolean call() {
        // Index 0 comes from loadHabitsForRitual and 1 from showRitualMessage; every value other
        // than 0 falls to the default branch.
        switch (index) {
            case 0:
                return presenter.ritualSpheres.canAddHabit(presenter.ritual);
            case 1:
            default:
                boolean canAddHabit = true;
                // With the flag off, the result stays true and the limit checker is not consulted.
                if (presenter.feature.evaluateFlag("sphere_features")) {
                    HabitLimitChecker limitChecker = presenter.ritualSpheres;
                    // Asserts this runs on a background thread, which Task.callInBackground in
                    // AlneVel provides.
                    RuntimeAssert.assertInBackground();
                    RemoteConfigStore remoteConfig = limitChecker.configStore;
                    boolean hasCustomHabitsLimit = remoteConfig.hasKey("config_sphere_custom_habits_limit");
                    int customHabitsLimit = remoteConfig.getIntegerOrDefault("config_sphere_custom_habits_limit", 0);
                    boolean canCreateCustomHabit;
                    // A premium subscription or a logged-in user may always create custom habits.
                    if (limitChecker.subscription.isPremium() || limitChecker.userState.isLoggedIn()) {
                        canCreateCustomHabit = true;
                    } else if (limitChecker.userState.isPremium()) {
                        // Without the config key there is no limit, and the 0 default read above
                        // is not used.
                        if (!hasCustomHabitsLimit) {
                            canCreateCustomHabit = true;
                        } else {
                            // Count the existing custom habits against the configured limit
                            UserRepository userRepository = limitChecker.habitRepository.getUserRepository();
                            Criterion customHabits = Habit.isDeleted.eq(false).and(Habit.isCustom.eq(true));
                            // Counts habits that are custom and not deleted. With a limit of 3,
                            // two such habits allow another (2 < 3) and three do not.
                            canCreateCustomHabit = userRepository.database.count(Habit.class, customHabits) < customHabitsLimit;
                        }
                    } else {
                        canCreateCustomHabit = false;
                    }
                    // Both rules must pass; a user under the custom limit is still refused if
                    // canAddHabit returns false.
                    canAddHabit = canCreateCustomHabit && limitChecker.canAddHabit(presenter.ritual);
                }
                return canAddHabit;
        }
    }
}
