// Stand-in for Unity Ads' ScarAdapterBase (R8 name h_2, the library is not served): the abstract
// SCAR adapter. a: the signal collector; b: loaded ads by placement id; d: the error handler.
// M is the ad metadata type each subclass loads with.
package com.unity3d.scar.adapter.common;

import android.content.Context;
import app.signals.SignalsCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class h_2<M> {

    public SignalsCallback a;
    public final Map<String, Object> b = new ConcurrentHashMap<>();
    public final c_2 d;

    public h_2(c_2 adsErrorHandler) {
        this.d = adsErrorHandler;
    }

    /** Loads an interstitial ad. */
    public abstract void a(Context context, M metadata, ScarInterstitialAdHandler handler);

    /** Loads a rewarded ad. */
    public abstract void b(Context context, M metadata, ScarRewardedAdHandler handler);
}
