/*
 * Three info states a view can be asked to show through showInfoState.
 */
package app.challenge6;

public enum ChallengeInfoState {
    GOAL,
    CHALLENGE_OPENING_SOON,
    CHALLENGE_IS_CLOSED
}
