package images;

/**
 * The ritual header images the app ships, each named by its "ritualHeader://" address.
 */
public enum RitualImages {
    MORNING("morning"),
    AFTERNOON("afternoon"),
    EVENING("evening"),
    JOURNAL("journal"),
    HIDDEN_FRUITS("hidden_fruits"),
    HIDDEN_LUNCHBOX("hidden_lunchbox"),
    HIDDEN_AVOCADO("hidden_avocado"),
    HIDDEN_OATMEAL("hidden_oatmeal");

    public static final String SCHEME = "ritualHeader://";

    public final String uri;

    RitualImages(String name) {
        this.uri = SCHEME + name;
    }

    /** The image at this address, or null when the app has none. */
    public static RitualImages find(String uri) {
        for (RitualImages image : values()) {
            if (image.uri.equals(uri)) {
                return image;
            }
        }
        return null;
    }
}
