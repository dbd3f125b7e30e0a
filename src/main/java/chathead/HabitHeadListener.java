package chathead;

/**
 * Hears what the user did with a floating head shown by HabitHeadDismisser.
 */
public interface HabitHeadListener {

    /** The head was dropped on the dismiss target and is gone from the screen. */
    void onHeadRemoved();

    /** The head was dragged and let go somewhere else; it has snapped to the nearer side. */
    void onHeadMoved();
}
