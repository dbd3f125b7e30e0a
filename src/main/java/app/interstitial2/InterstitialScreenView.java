/*
 * View contract that shows an interstitial from its parsed config or dismisses it.
 */
package app.interstitial2;

import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;

import mvp.View2;

public interface InterstitialScreenView extends View2 {
    void dismiss();

    void showInterstitial(InterstitialScreenConfig interstitialScreenConfig);
}
