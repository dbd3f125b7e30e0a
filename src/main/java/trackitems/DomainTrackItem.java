package trackitems;

/**
 * A section header of the track list, with a title, description and image.
 */
public final class DomainTrackItem implements DomainItem {
    public final String title;
    public final String description;
    public final String image;

    public DomainTrackItem(Builder builder) {
        this.title = builder.title;
        this.description = builder.description;
        this.image = builder.image;
    }

    public static final class Builder {
        public String title;
        public String description;
        public String image;
    }
}
