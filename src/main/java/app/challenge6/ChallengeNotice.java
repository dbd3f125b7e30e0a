/*
 * Three notices a view can display through showNotice.
 */
package app.challenge6;

public enum ChallengeNotice {
    GOAL_DESCRIPTION,
    CHALLENGE_ALREADY_CLOSED,
    CHALLENGE_WILL_OPEN
}
