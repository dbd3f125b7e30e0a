/*
 * Declares four constants for the actions on a feed post: like, details, comment and pledge.
 */
package app.tortano;

public enum FeedPostAction {
    LIKE,
    DETAILS,
    COMMENT,
    PLEDGE
}
