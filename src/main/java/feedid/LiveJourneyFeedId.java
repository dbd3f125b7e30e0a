package feedid;

import challenge.Challenge;

/**
 * The feed id of a live journey, e.g. "journey.en.name.2024.01.31": the name comes before the
 * start date.
 */
public final class LiveJourneyFeedId extends Challenge {
    public final String rawId;

    public LiveJourneyFeedId(String rawId) {
        super(rawId);
        this.rawId = rawId;
    }
}
