package solnezo;

import live.model.SolneZo;

/**
 * A live challenge as one item of a challenge list.
 */
public final class ChallengeItem {
    public final SolneZo challenge;

    public ChallengeItem(SolneZo challenge) {
        this.challenge = challenge;
    }
}
