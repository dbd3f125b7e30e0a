package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * Body of the request that likes a post.
 */
public class CreateLikeBodyJson {

    private String postId;

    public static CreateLikeBodyJson create(String postId) {
        CreateLikeBodyJson json = new CreateLikeBodyJson();
        json.postId = postId;
        return json;
    }
}
