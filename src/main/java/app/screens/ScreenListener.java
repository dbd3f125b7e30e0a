/*
 * View callback that receives a request for a screen described by interstitial screen parameters.
 */
package app.screens;

import app.interstitial3.InterstitialScreenParams;

import mvp.View;

public interface ScreenListener extends View {
  void onScreenRequested(InterstitialScreenParams screenParams);
}
