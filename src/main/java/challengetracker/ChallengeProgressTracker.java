/*
 * Holds the collaborators for tracking a challenge's progress as public final fields, all set once
 * by the constructor. The class has no behaviour of its own, so callers read the fields directly.
 */
package challengetracker;

import app.datetime.NowSource;
import app.keyword.KeywordResolver;
import challengecards.ChallengeCardProvider;
import co.sylavik.shared.config.Feature;

/** Tracks the running challenge's progress: the challenge feature, its stored progress, its cards, the clock and keywords. */
public final class ChallengeProgressTracker {
    public final Feature feature;
    public final ChallengeProgressStore progressStore;
    public final ChallengeCardProvider cardProvider;
    public final NowSource nowSource;
    public final KeywordResolver keywordResolver;

    /**
     * Each argument is stored as given, with no null check.
     */
    public ChallengeProgressTracker(Feature feature, ChallengeProgressStore progressStore, ChallengeCardProvider cardProvider, NowSource nowSource, KeywordResolver keywordResolver) {
        this.feature = feature;
        this.progressStore = progressStore;
        this.cardProvider = cardProvider;
        this.nowSource = nowSource;
        this.keywordResolver = keywordResolver;
    }
}
