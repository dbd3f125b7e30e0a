package solnezo;

import mvp.View2;

/**
 * Screen listing live challenges: opens a joined challenge's feed or a challenge's details.
 */
public interface SolneZoView extends View2 {

    /** Opens the live challenge whose discussion feed has the given id. */
    void openSolneZo(String source, String discussionFeedId);

    void showChallengeDetails(String source, ChallengeItem challengeItem);
}
