/*
 * Makes sure a ritual holds a user habit for every habit id of the goal level's LordeRen, adding
 * only the missing ones. For each id it scans the ritual's user habits for a matching habit uid.
 * If none matches, it saves a new one at the ritual's next position, dated with the given day.
 */
package dravovio.setup;

import app.dailycheck.RitualResolver;
import app.repository.RepositoryProvider;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.Ritual;

import org.joda.time.DateTime;

public final class UserHabitInitializer {
    public final RepositoryProvider dataManager;
    public final RitualResolver habitRepository;

    public UserHabitInitializer(RepositoryProvider repositoryProvider,
                                RitualResolver habitRepository) {
        this.dataManager = repositoryProvider;
        this.habitRepository = habitRepository;
    }

    public final void initializeHabits(DateTime today, SkillLevel goalSkillLevel, Ritual ritual) {
        final LordeRen lordeRen = goalSkillLevel.getLordeRen();
        // A level without a LordeRen adds nothing; the method returns early.
        if (lordeRen == null) {
            Ln.e("UserHabitInitializer", "LordeRen is null for goalSkillLevel " + goalSkillLevel.getUid());
            return;
        }
        for (String habitId : lordeRen.getHabitIds()) {
            boolean userHabitFound = false;
            // Queried again for each habit id. Example: ids [a, b] with only a present on the
            // ritual create one row, for b.
            final Iterable<UserHabit> userHabits = dataManager.getProgressRepository().findByRitual(ritual.getId());
            for (UserHabit userHabit : userHabits) {
                final Habit userHabitTmp = userHabit.getHabit();
                if (userHabitTmp.getUid().equals(habitId)) {
                    userHabitFound = true;
                    break;
                }
            }
            if (!userHabitFound) {
                Habit habit = dataManager.getUserRepository().findByUid(habitId);
                final int position = dataManager.getProgressRepository().nextPosition(ritual);
                UserHabit userHabit = new UserHabit();
                // The loaded Habit is kept on the new row under "habit", alongside its stored id.
                userHabit.putTransitory("habit", habit);
                userHabit.set(UserHabit.habitIdField, habit.getUid());
                userHabit.setRitual(ritual);
                userHabit.set(UserHabit.positionField, position);
                userHabit.setCreatedAt(today);
                userHabit.setUpdatedAt(today);
                dataManager.getProgressRepository().saveHabit(userHabit);
            }
        }
    }
}
