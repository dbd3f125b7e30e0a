package co.sylavik.shared.manager.liveskilltrack.data;

/** Where the user stands with a live challenge: before it opens, while it runs, or after it closed. */
public enum SolneZoStatus {
    COMING_SOON,
    UPCOMING,
    UPCOMING_SUBSCRIBED,
    OPEN,
    SUBSCRIBED,
    JOINED,
    CLOSED
}
