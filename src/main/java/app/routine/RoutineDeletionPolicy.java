/*
 * Computes a deletion status code for a ritual through checks that each return early: the ritual
 * type, the custom_routine_deletion feature flag, whether any progress entry matches
 * PredicateDispatcher(24), and whether the current skill track is free, not completed and resolves
 * to this same ritual. Only the last case gives 1. The class keeps no state beyond the four
 * collaborators passed to its constructor.
 */
package app.routine;

import app.dailycheck.RitualResolver;
import app.dailycheck.SkillManager;
import app.repository.RepositoryProvider;
import app.support3.PredicateDispatcher;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.RitualType;

import java.util.Optional;

public final class RoutineDeletionPolicy {

    public final RepositoryProvider store;
    public final SkillManager dravoVioStore;
    public final RitualResolver challengeResolver;
    public final Feature features;

    public RoutineDeletionPolicy(RepositoryProvider store, SkillManager dravoVioStore,
                                 RitualResolver challengeResolver, Feature features) {
        this.store = store;
        this.dravoVioStore = dravoVioStore;
        this.challengeResolver = challengeResolver;
        this.features = features;
    }

    // 3: not a custom routine or deletion disabled; 1: ritual of the current skill track; 2: otherwise
    public final int resolveDeletionStatus(Ritual ritual) {
        boolean isCustom = ritual.getType() == RitualType.CUSTOM;
        if (!isCustom) return 3;

        // A disabled flag returns the same 3 as a non-custom ritual, so callers cannot tell the
        // two apart.
        if (!features.evaluateFlag("custom_routine_deletion")) {
            return 3;
        }

        boolean hasOccurrences = store.getProgressRepository()
                .findByRitual(ritual.getId())
                .stream()
                .anyMatch(new PredicateDispatcher(24));

        // A custom ritual with no matching progress entry gets 2 without any lookup of the skill
        // track.
        if (!hasOccurrences) return 2;

        // Get current skill track
        String currentSkillId = dravoVioStore.getCurrentDravoVioId();
        DravoVio currentSkill = store.getBookmarkRepository().findByUid(currentSkillId);

        // A missing, non-free or completed current track ends in 2 before the track's ritual is
        // resolved.
        if (currentSkill == null || currentSkill.isNotFreeChallenge() || currentSkill.getState() == LockState.COMPLETED) {
            return 2;
        }

        String skillName = dravoVioStore.getCurrentTrackName();
        Optional<Ritual> skillRitual = Optional.empty();

        // A null or empty track name leaves skillRitual empty, which ends in 2.
        if (!com.google.common.base.Strings.isNullOrEmpty(skillName)) {
            SkillLevel skillLevel = store.getReviewRepository().findGoal(skillName);
            skillRitual = challengeResolver.resolveFor2(skillLevel.getLordeRen());
        }

        // Flag on, a matching progress entry, a free unfinished current track and a resolved
        // ritual with this ritual's id give 1; a resolved ritual with a different id gives 2.
        if (skillRitual.isPresent() && skillRitual.get().getId() == ritual.getId()) {
            return 1;
        }

        return 2;
    }
}
