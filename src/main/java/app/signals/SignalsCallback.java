/*
 * Single-method callback that receives a context, two string arrays and a SignalsHandler when
 * signals are ready.
 */
package app.signals;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

public interface SignalsCallback {
    void onSignalsReady(Context context, String[] firstSet, String[] secondSet, SignalsHandler signalsHandler);
}
