/*
 * Declares the navigation calls that the FAB menu's host implements. Each method returns nothing,
 * so callers learn nothing of the outcome.
 */
package fab;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.SkillLevel;

import java.util.Optional;

/**
 * Opens the screens that the FAB menu and its bubbles lead to.
 */
public interface FabNavigationHost {
    void openDravoVioDetail(String dravoVioId);

    /**
     * Like openDravoVioDetail, but also takes a card id.
     */
    void openDravoVioDetail2(long cardId, String dravoVioId);

    void showDravoVio(String dravoVioId);

    void showDravoVioDetails(SkillLevel skillLevel);

    void showChallengeList();

    void showChallengeDetails(DravoVio dravoVio);

    void showWeeklyChallenge();

    void showChallengeDialog(String challengeId, Optional<?> source, boolean highlight);

    void openCreatePostFromDeepLink();
}
