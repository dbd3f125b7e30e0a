// Stand-in for Unity Ads' ScarInterstitialAdHandler (not served): the listener of one interstitial
// ad load; the app only passes it on.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
}
