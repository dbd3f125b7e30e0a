/*
 * Kinds of bottom button a challenge screen can take, from hidden to host.
 */
package app.challenge6;

public enum ChallengeButtonType {
    HIDDEN_BOTTOM_BUTTON,
    NOTIFY_ME,
    JOIN,
    OK_LETS_GO,
    LETS_DO_IT,
    HOST
}
