package app.interstitial3;

/** What an interstitial screen shows; StringPair is the title-and-body kind. */
public interface ScreenContent {
}
