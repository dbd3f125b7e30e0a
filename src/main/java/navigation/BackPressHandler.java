package navigation;

/**
 * A screen that may handle the back press itself, before its host does.
 */
public interface BackPressHandler {

    /** Returns true when the press was consumed, so the host does nothing more. */
    boolean onBackPressed();
}
