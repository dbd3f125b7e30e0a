package trackitems;

/**
 * A journey header: the current-track header, or a subsection's title and description.
 */
public final class DomainJourneyItem implements DomainItem {
    public final boolean current;
    public final String title;
    public final String subtitle;

    public DomainJourneyItem(Builder builder) {
        this.current = builder.isCurrentTrack;
        this.title = builder.title;
        this.subtitle = builder.description;
    }

    public static final class Builder {
        public boolean isCurrentTrack;
        public String title;
        public String description;
    }
}
