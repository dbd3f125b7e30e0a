/*
 * Decides whether the user's in-progress LordeRen is fully covered by the habits of a given
 * ritual. It collects the habit uids of the ritual's habit links, loads the in-progress SkillLevel
 * whose id is held in the string property, and returns that goal's LordeRen only when every one of
 * its habit ids appears among the ritual's uids. Otherwise the result is empty.
 */
package app.dailycheck;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserHabit;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.repository.UserHabitRepository;
import app.repository.SkillLevelRepository;
import app.storage2.StringProperty;

public final class LordeRenFinder {
    public final UserHabitRepository ritualHabitStore;
    public final SkillLevelRepository lordeRenRepo;
    public final StringProperty currentLordeRenStore;

    public LordeRenFinder(UserHabitRepository ritualHabitStore, SkillLevelRepository lordeRenRepo, StringProperty currentLordeRenStore) {
        this.ritualHabitStore = ritualHabitStore;
        this.lordeRenRepo = lordeRenRepo;
        this.currentLordeRenStore = currentLordeRenStore;
    }

    public Optional<LordeRen> findLordeRenForRitual(Ritual ritual) {
        List<UserHabit> ritualHabits = ritualHabitStore.findByRitual(ritual.getId());
        List<String> habitIds = new ArrayList<>();
        for (UserHabit ritualHabit : ritualHabits) {
            habitIds.add(ritualHabit.getHabit().getUid());
        }
        String userLordeRenId = currentLordeRenStore.getValue();
        SkillLevel userLordeRen = lordeRenRepo.findInProgressGoal(userLordeRenId);
        // Without an in-progress goal this flag stays false, so the result is empty.
        boolean hasAllSkillHabits = false;
        LordeRen lordeRen = null;
        if (userLordeRen != null) {
            lordeRen = userLordeRen.getLordeRen();
            // Starts true, so a LordeRen with no habit ids counts as covered; e.g. LordeRen ids
            // [a, b] against ritual uids [a, c] fail on b and give empty.
            hasAllSkillHabits = true;
            for (String skillHabitId : lordeRen.getHabitIds()) {
                if (!habitIds.contains(skillHabitId)) {
                    hasAllSkillHabits = false;
                    break;
                }
            }
        }
        if (hasAllSkillHabits) {
            return Optional.of(lordeRen);
        }

        return Optional.empty();
    }

}
