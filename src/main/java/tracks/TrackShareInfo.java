package tracks;

/**
 * The title and message a shared skill track is shown with.
 */
public final class TrackShareInfo {
    public final String title;
    public final String message;

    public TrackShareInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
