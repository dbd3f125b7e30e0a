package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * The uploaded photo of a new post: its size in pixels, upright, and where it was uploaded.
 */
public class CreatePostPhotoRequestJson {

    private int width;
    private int height;
    private String url;
    private String filename;

    public static CreatePostPhotoRequestJson create(int width, int height, String url, String filename) {
        CreatePostPhotoRequestJson json = new CreatePostPhotoRequestJson();
        json.width = width;
        json.height = height;
        json.url = url;
        json.filename = filename;
        return json;
    }
}
