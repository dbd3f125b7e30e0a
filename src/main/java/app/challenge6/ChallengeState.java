/*
 * Display states for a challenge: hidden, joined, closed or notify-confirmed.
 */
package app.challenge6;

public enum ChallengeState {
    HIDDEN,
    CHALLENGE_JOINED,
    CHALLENGE_CLOSED,
    NOTIFY_CONFIRMATION
}
