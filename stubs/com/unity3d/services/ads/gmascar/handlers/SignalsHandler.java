// Stand-in for Unity Ads' SignalsHandler (com.unity3d.ads:unity-ads is not served): receives the
// ad signals a collector gathered, or the reason none could be gathered; keeps the last outcome.
package com.unity3d.services.ads.gmascar.handlers;

public class SignalsHandler {

    private String signals;
    private String failure;

    public void onSignalsCollected(String signalsJson) {
        signals = signalsJson;
        failure = null;
    }

    public void onSignalsCollectionFailed(String errorMessage) {
        signals = null;
        failure = errorMessage;
    }
}
