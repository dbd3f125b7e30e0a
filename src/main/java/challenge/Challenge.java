package challenge;

import feed.FeedId;

/**
 * The id of a challenge's discussion feed.
 */
public class Challenge extends FeedId {
    public Challenge(String value) {
        super(value);
    }
}
