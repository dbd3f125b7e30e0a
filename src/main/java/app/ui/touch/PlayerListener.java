package app.ui.touch;

/**
 * Playback states a video player reports to its screen.
 */
public interface PlayerListener {
    void onEnded();

    void onBuffering();

    void onReady();
}
