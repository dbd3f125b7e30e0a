package co.sylavik.shared.manager.liveskilltrack.data;

/** Where the user stands with a live challenge: before it opens, while it runs, or after it closed. */
public enum SolneZoStatus {
    UPCOMING,
    UPCOMING_SUBSCRIBED,
    OPEN,
    JOINED,
    CLOSED;

    /** Before the challenge opens, subscribed to it or not. */
    public boolean isUpcoming() {
        return this == UPCOMING || this == UPCOMING_SUBSCRIBED;
    }
}
