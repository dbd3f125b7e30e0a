package co.sylavik.shared.config.share.model;

/** What a shared page says about itself: its title, description and image; any may be absent (null). */
public final class UrlMetaData {

    private final String title;
    private final String description;
    private final String image;

    public UrlMetaData(String title, String description, String image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
