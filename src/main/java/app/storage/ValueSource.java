package app.storage;

/**
 * A source of the buttons an interstitial screen shows; DualSourceAdapter is the one that holds a
 * positive and a negative button.
 */
public interface ValueSource {
}
