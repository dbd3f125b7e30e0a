package app.interstitial3;

import models.ColorSpec;

/** What an interstitial screen shows; StringPair is the button-colours kind. */
public interface ScreenContent extends ColorSpec {
}
