package scroll;

/**
 * A request to bring a list row into view: the row's adapter position, and how long to wait first
 * (milliseconds; 0 for at once).
 */
public final class ScrollRequest {
    public final int position;
    public final long delay;

    public ScrollRequest(int position, long delay) {
        this.position = position;
        this.delay = delay;
    }
}
