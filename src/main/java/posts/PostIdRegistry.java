package posts;

import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the posts whose daily pledge the user already made, kept so that a post mapped again
 * from the feed is shown as pledged. Reads and writes synchronize on postIds.
 */
public final class PostIdRegistry {
    public final Set<String> postIds = new HashSet<>();
}
