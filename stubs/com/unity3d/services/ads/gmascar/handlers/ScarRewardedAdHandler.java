// Stand-in for Unity Ads' ScarRewardedAdHandler (not served): the listener of one rewarded ad
// load; the app only passes it on.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
}
