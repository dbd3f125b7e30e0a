/*
 * Two challenge kinds the view can present through showChallengeType.
 */
package app.challenge6;

public enum ChallengeType {
    FABULOUS_CHALLENGE,
    LIVE_CHALLENGE
}
