package challengecards;

/** Provides the cards shown for a challenge. */
public final class ChallengeCardProvider {
}
