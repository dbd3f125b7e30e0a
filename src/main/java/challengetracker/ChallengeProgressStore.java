package challengetracker;

/** Stored progress of the running challenge. */
public final class ChallengeProgressStore {
}
