package origin;

/**
 * Where the user came from when an action was taken.
 */
public final class Origin {

    /** The origin screen or entry point; name is the value sent with analytics events. */
    public static final class Source {
        public final String name;

        public Source(String name) {
            this.name = name;
        }
    }
}
