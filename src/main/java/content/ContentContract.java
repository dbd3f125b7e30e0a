package content;

/**
 * The content screen's contract: the one-time effects posted to it.
 */
public interface ContentContract {

    enum SideEffect {
        /** The content changed and should be shown again. */
        CONTENT_UPDATED,
        /** The content was marked consumed. */
        CONTENT_CONSUMED,
        /** The content could not be found. */
        CONTENT_MISSING_ERROR
    }
}
