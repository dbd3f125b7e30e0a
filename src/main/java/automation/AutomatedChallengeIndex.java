package automation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Index of the automated live challenges of the editorial config, built once and kept until
 * invalidated: each config's challenge model and status, and the configs in ranking order.
 * unusedChallenges starts as a copy of that order; collections take their challenges out of it, so
 * two collections served by one index never pick the same challenge.
 */
public final class AutomatedChallengeIndex {
    /** AutomatedSolneZoConfig to its SolneZo model. */
    public final Map challengesByConfig;
    /** AutomatedSolneZoConfig to its SolneZoStatus. */
    public final Map statuses;
    /** Every indexed config, in ranking order. */
    public final List challenges;
    /** The configs no collection has taken yet, in ranking order. */
    public final List unusedChallenges;

    public AutomatedChallengeIndex(Map challengesByConfig, Map statuses, List challenges) {
        this.challengesByConfig = challengesByConfig;
        this.statuses = statuses;
        this.challenges = challenges;
        this.unusedChallenges = new ArrayList(challenges);
    }
}
