/*
 * Two ways to take part in a challenge: joining or hosting.
 */
package app.challenge6;

public enum ChallengeJoinMode {
    JOIN,
    HOST
}
