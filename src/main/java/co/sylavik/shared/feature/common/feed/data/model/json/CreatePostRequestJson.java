package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * Body of the request that creates a post: its feed and text, at most one of a photo and an
 * attachment, and whether it is pinned.
 */
public class CreatePostRequestJson {

    private String feedId;
    private String text;
    private CreatePostPhotoRequestJson photo;
    private AttachmentJson attachment;
    private boolean pinned;

    public static CreatePostRequestJson create(String feedId, String text, CreatePostPhotoRequestJson photo,
                                               AttachmentJson attachment, boolean pinned) {
        CreatePostRequestJson json = new CreatePostRequestJson();
        json.feedId = feedId;
        json.text = text;
        json.photo = photo;
        json.attachment = attachment;
        json.pinned = pinned;
        return json;
    }
}
