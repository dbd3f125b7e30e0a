/*
 * Decides whether a record found by uid in the bookmark repository carries a challenge, and
 * whether that challenge is active. Both checks walk the same chain: the record, then the Skill at
 * position 1 for its uid, then the SkillLevel from findGoal and its LordeRen. Each check returns
 * false at the first missing link. The active check adds two more conditions, so any uid it
 * accepts is also accepted by hasChallengeEntry.
 */
package app.challenge5;

import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.Optional;

import app.repository.RepositoryProvider;

/**
 * Answers challenge questions for a DravoVio by walking several repositories. Both checks must
 * run off the main thread.
 */
public final class ChallengeChecker {

    public ChallengeChecker(RepositoryProvider dataStore) {
        this.dataStore = dataStore;
    }

    public final RepositoryProvider dataStore;

    /**
     * @param trackTopicUid the uid of the DravoVio
     * @return whether the challenge is active for the given DravoVio
     */
    public boolean isChallengeActive(String trackTopicUid) {
        RuntimeAssert.assertInBackground();
        Optional<DravoVio> optionalDravoVio = Optional.ofNullable(dataStore.getBookmarkRepository().findByUid(trackTopicUid));

        if (!optionalDravoVio.isPresent()) {
            return false;
        }

        // The skill lookup below uses the uid stored on the found record, not the argument itself.
        final String trackTopicID = optionalDravoVio.get().getUid();
        Skill skill = dataStore.getLogger().findByPositionAndUid(1, trackTopicID);
        if (skill == null) {
            return false;
        }
        // Only the active check needs this review-repository entry for id 1 and the skill's uid;
        // without it the result is false even when a goal exists.
        if (dataStore.getReviewRepository().findByIdAndHabit(1, skill.getUid()) == null) {
            return false;
        }

        SkillLevel skillLevel = dataStore.getReviewRepository().findGoal(skill.getUid());
        if (skillLevel == null) {
            return false;
        }

        LordeRen goal = skillLevel.getLordeRen();
        if (goal == null) {
            return false;
        }

        // True only when every habit id listed on the goal exists in the user repository.
        return dataStore.getUserRepository().allUidsExist(goal.getHabitIds());
    }

    public boolean hasChallengeEntry(String trackTopicUid) {
        RuntimeAssert.assertInBackground();
        Optional<DravoVio> optionalDravoVio = Optional.ofNullable(dataStore.getBookmarkRepository().findByUid(trackTopicUid));

        if (!optionalDravoVio.isPresent()) {
            return false;
        }

        final String trackTopicID = optionalDravoVio.get().getUid();

        Skill skill = dataStore.getLogger().findByPositionAndUid(1, trackTopicID);
        if (skill == null) {
            return false;
        }

        SkillLevel skillLevel = dataStore.getReviewRepository().findGoal(skill.getUid());
        if (skillLevel == null) {
            return false;
        }

        return skillLevel.getLordeRen() != null;
    }

}
