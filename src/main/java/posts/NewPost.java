package posts;

/**
 * A post announced by a feed push message: its id, feed, title, text, optional image and deep
 * link.
 */
public final class NewPost {
    public final String id;
    public final String feedId;
    public final String title;
    public final String text;
    public final String image;
    public final String deepLink;

    public NewPost(String id, String feedId, String title, String text, String image, String deepLink) {
        this.id = id;
        this.feedId = feedId;
        this.title = title;
        this.text = text;
        this.image = image;
        this.deepLink = deepLink;
    }
}
