package posts;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The posts that feed push messages announced, by id, and the ids of the posts whose comment was
 * deleted. Reads and writes synchronize on this repository.
 */
public final class PostRepository {
    public final Map<String, NewPost> posts = new LinkedHashMap<>();
    public final Set<String> postsWithDeletedComment = new HashSet<>();

    /** A post with the same id replaces the one stored before. */
    public synchronized void addPost(NewPost post) {
        posts.put(post.id, post);
    }

    /** False when the post was marked before. */
    public synchronized boolean markCommentAsDeleted(String postId) {
        return postsWithDeletedComment.add(postId);
    }
}
