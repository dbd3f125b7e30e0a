package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * Body of the request that adds a comment to a post.
 */
public class CreateCommentRequestJson {

    private String postId;
    private String message;

    public CreateCommentRequestJson(String postId, String message) {
        this.postId = postId;
        this.message = message;
    }
}
