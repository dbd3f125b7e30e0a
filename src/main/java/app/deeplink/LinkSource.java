package app.deeplink;

/**
 * The link checker of the post composer: tells whether a URL found in the typed text is one whose
 * preview can be loaded.
 */
public interface LinkSource {

    boolean isSupported(String url);
}
