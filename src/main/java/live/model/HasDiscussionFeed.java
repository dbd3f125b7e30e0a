/*
 * Contract for entries that expose a discussion feed id, typed as Challenge.
 */
package live.model;

import challenge.Challenge;

public interface HasDiscussionFeed {
    Challenge getDiscussionFeedId();
}
