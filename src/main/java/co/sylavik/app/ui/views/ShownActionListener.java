package co.sylavik.app.ui.views;

/**
 * Runs its action once a floating action button has finished showing.
 */
public final class ShownActionListener {
    public final Runnable action;

    public ShownActionListener(Runnable action) {
        this.action = action;
    }
}
