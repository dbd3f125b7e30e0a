package trackitems;

/**
 * A header with a title, subtitle and image, shown for a track in onboarding mode.
 */
public final class DomainHeaderItem implements DomainItem {
    public final String title;
    public final String subtitle;
    public final String image;

    public DomainHeaderItem(Builder builder) {
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.image = builder.image;
    }

    public static final class Builder {
        public String title;
        public String subtitle;
        public String image;
    }
}
