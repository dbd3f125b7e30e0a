package posts;

/** Repository of feed posts. */
public final class PostRepository {
}
