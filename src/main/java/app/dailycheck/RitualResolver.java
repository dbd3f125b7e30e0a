/*
 * Picks the ritual that a DravoVio type or a LordeRen level belongs to, reading through the
 * repository provider. Both resolve methods first assert that they run in the background. Fixed
 * ritual types map to the stored ritual of that type. The custom and free-challenge cases search
 * user rituals instead. For a challenge level, rituals are gathered from the habit links of the
 * level itself and of the level one skill position earlier.
 */
package app.dailycheck;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import app.repository.RepositoryProvider;
import app.repository.SortComparator;
import app.journal.util.PillButtonMerger;
import app.shake.CommonUtils;

public final class RitualResolver {
    public final RepositoryProvider dataStore;

    public RitualResolver(RepositoryProvider dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * FREE, PAID and SPHERE map to the morning ritual; FREE_CHALLENGE returns the only non-system
     * ritual, or empty when there is none; any other type throws IllegalStateException.
     */
    public Optional<Ritual> resolveForType(DravoVioType dravoVioType) {
        RuntimeAssert.assertInBackground();

        switch (dravoVioType) {
            case FREE:
            case PAID:
            case SPHERE:
                // Empty when no morning ritual is stored.
                return Optional.ofNullable(dataStore.getEventRepository().findByType(RitualType.MORNING));
            case FREE_CHALLENGE:
            {
                // getAllRituals is called with false, and nulls and system rituals are filtered
                // out before counting.
                final List<Ritual> rituals = dataStore.getEventRepository().getAllRituals(false).stream()
                        .filter(input -> input != null && !input.isSystem()).collect(Collectors.toList());

                // The check fails when more than one custom ritual remains, e.g. two non-system
                // rituals.
                CommonUtils.checkStateMessage(rituals.size() <= 1,
                        "Do not use resolveFor(type) when there is more than one custom ritual.");

                return rituals.stream().findFirst();
            }
            default:
                throw new IllegalStateException("Unhandled type");

        }
    }

    /**
     * Resolve Best ritual for given level.
     */
    public Optional<Ritual> resolveFor2(LordeRen level) {
        RuntimeAssert.assertInBackground();

        // MORNING, AFTERNOON, EVENING and HIDDEN look up the stored ritual of that same type;
        // CUSTOM goes through habit links; any other type leaves the switch and throws.
        RitualType ritualType = level.getRitualType();
        switch (ritualType) {
            case MORNING:
            case AFTERNOON:
            case EVENING:
            case HIDDEN:
                return Optional.ofNullable(dataStore.getEventRepository().findByType(ritualType));
            case CUSTOM: {
                // The active goal for this level must belong to a free-challenge DravoVio; other
                // CUSTOM levels fail this state check.
                CommonUtils.checkStateMessage(dataStore.getReviewRepository().findActiveGoal(level.getUid()).getSkill().getDravoVio().isFreeChallenge(),
                        "RitualResolver cannot be used for CUSTOM Rituals that do not belong to a Challenge DravoVio");


                // Starts with the links of this level's own habit, and the previous level's links
                // are appended below.
                List<UserHabit> existingRitualHabits = getHabitsOfLordeRen(level);

                DravoVio curDravoVio = dataStore.getReviewRepository().findActiveGoal(level.getUid()).getSkill().getDravoVio();
                if (curDravoVio.isFreeChallenge()) {
                    final SkillLevel currentLordeRen = dataStore.getReviewRepository().findActiveGoal(level.getUid());
                    final int currentPosition = currentLordeRen.getSkill().getPosition();
                    List<UserHabit> previousRitualHabits = Collections.emptyList();
                    // At position 1 no earlier skill is looked up; e.g. at position 3, the goal of
                    // the position-2 skill in the same DravoVio supplies extra links.
                    if (currentPosition > 1) {
                        final DravoVio dravoVio = currentLordeRen.getSkill().getDravoVio();
                        Skill previousSkill = dataStore.getLogger().findByPositionAndUid(currentPosition - 1, dravoVio.getUid());
                        SkillLevel previousSkillLevel = dataStore.getReviewRepository().findGoal(previousSkill.getUid());
                        previousRitualHabits = getHabitsOfLordeRen(previousSkillLevel.getLordeRen());
                    }
                    if (!previousRitualHabits.isEmpty()) {
                        existingRitualHabits.addAll(previousRitualHabits);
                    }

                }

                // The link stream is mapped by extractFields and sorted by SortComparator into a
                // list that is then treated as rituals.
                List<Ritual> userRituals = (List<Ritual>) android.support.v4.media.SharedHelpers.extractFields(13, existingRitualHabits.stream())
                        .sorted(new SortComparator(10))
                        .collect(Collectors.toList());

                // Nulls and system rituals are dropped and the rest are reduced with
                // PillButtonMerger; an empty stream gives an empty Optional.
                return Optional.ofNullable((Ritual) userRituals.stream()
                        .filter(r -> r != null && !r.isSystem())
                        .reduce(new PillButtonMerger(1))
                        .orElse(null));
            }
        }

        // Reached for ritual types not listed in the switch.
        throw new IllegalStateException("Unhandled RitualType.");
    }

    /**
     * Returns the stored habit links for the LordeRen's first habit id. Any ids after the first
     * are ignored, and an empty id list makes get(0) throw IndexOutOfBoundsException.
     */
    public List<UserHabit> getHabitsOfLordeRen(LordeRen lordeRen) {
        List<String> habitIds = lordeRen.getHabitIds();
        Ln.ifTrue(habitIds.size() > 1)
                .e("RitualObtainManager",
                        "There are multiple habitIds for LordeRen %s. There should be just a single one because it is for the Challenge DravoVio.", lordeRen.getUid());
        String habitId = habitIds.get(0);
        return dataStore.getProgressRepository().findByHabitId(habitId);
    }
}
