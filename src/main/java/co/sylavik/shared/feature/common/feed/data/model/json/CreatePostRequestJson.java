package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * Body of the request that creates a post: its text and id, at most one of a photo and an
 * attachment, and whether it is pinned.
 */
public class CreatePostRequestJson {

    private String text;
    private String postId;
    private CreatePostPhotoRequestJson photo;
    private AttachmentJson attachment;
    private boolean pinned;

    public static CreatePostRequestJson create(String text, String postId, CreatePostPhotoRequestJson photo,
                                               AttachmentJson attachment, boolean pinned) {
        CreatePostRequestJson json = new CreatePostRequestJson();
        json.text = text;
        json.postId = postId;
        json.photo = photo;
        json.attachment = attachment;
        json.pinned = pinned;
        return json;
    }
}
