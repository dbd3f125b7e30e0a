package app.interstitial3;

/**
 * Two-string ScreenContent holding a title and a body, both fixed at construction.
 */
public final class StringPair implements ScreenContent {

    public final String title;

    public final String body;

    public StringPair(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
