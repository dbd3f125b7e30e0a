package co.sylavik.app.ui.screen;

/**
 * A screen its content can ask to close without a result of its own.
 */
public interface CancelListener {
    void cancel();
}
