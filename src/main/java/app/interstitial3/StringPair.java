package app.interstitial3;

/**
 * A button's colours: its text colour (title) and its background colour.
 */
public final class StringPair implements ScreenContent {

    public final String title;

    public final String backgroundColor;

    public StringPair(String title, String backgroundColor) {
        this.title = title;
        this.backgroundColor = backgroundColor;
    }
}
