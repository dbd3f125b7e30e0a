/*
 * Keeps one challenge repository, fixed at construction, and no other state.
 */
package app.challenge;

import app.repository.ChallengeRepository;

/** Challenge operations over the challenge repository. */
public final class ChallengeManager {
    public final ChallengeRepository challengeRepository;

    public ChallengeManager(ChallengeRepository challengeRepository) {
        this.challengeRepository = challengeRepository;
    }
}
