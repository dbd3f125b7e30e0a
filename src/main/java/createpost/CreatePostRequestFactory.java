package createpost;

/**
 * The create-post request factory the create post presenter's factory resolves (in order, though
 * the presenter does not take it). No member of it is called yet.
 */
public final class CreatePostRequestFactory {
}
