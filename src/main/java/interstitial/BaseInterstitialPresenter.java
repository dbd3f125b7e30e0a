/*
 * Declares the actions an interstitial screen presenter must support: closing, resuming, back
 * presses, opening links and deep links, showing a configured screen of a given type, and handling
 * close and negative button clicks.
 */
package interstitial;

import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;

import mvp.BasePresenter;
import app.screens.ScreenType;

public abstract class BaseInterstitialPresenter extends BasePresenter {
    public abstract void close();

    public abstract void onResume();

    public abstract void onBackPressed();

    public abstract void openLink(String deeplink);

    public abstract void openDeepLink(String deeplink);

    /**
     * Receives both the screen configuration and its screen type.
     */
    public abstract void showScreen(InterstitialScreenConfig screen, ScreenType screenType);

    /** The screen is left through its call to action. */
    public abstract void dismiss();

    public abstract void onCloseClicked();

    public abstract void onNegativeButtonClicked();
}
