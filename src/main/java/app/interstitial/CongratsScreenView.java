/*
 * Interface for a view that reports whether it is showing and can display an interstitial, a
 * message or a congrats screen.
 */
package app.interstitial;

import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

public interface CongratsScreenView {
    boolean isShowing();

    void showInterstitial(InterstitialScreenConfig interstitialScreenConfig);

    void showMessage(String message);

    void showScreen(Screen screen);
}
