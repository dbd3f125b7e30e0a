package talnenor;

import android.content.Context;

import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import common.CancellationToken;
import threading.ThreadUtils;

import java.util.Map;

public final class TalneNorAdapter extends h_2<ac0.c_2> {
    public final CancellationToken adsCache;

    public TalneNorAdapter(com.unity3d.scar.adapter.common.c_2 scarAdapter) {
        super(scarAdapter);
        this.adsCache = new CancellationToken(12);
        // this.a wraps the same adsCache whose value the loaders below read, so both share one
        // store.
        this.a = new kc0.c_2(this.adsCache);
    }

    @Override
    public final void a(Context context, ac0.c_2 adUnitId, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        // Map.get yields null for an unknown adUnitId.a, and the loader receives that null.
        jc0.b_2 loader = new jc0.b_2(context, (kc0.b_2) ((Map) this.adsCache.value).get(adUnitId.a), adUnitId, this.d, scarInterstitialAdHandler);
        // The loader is built on the calling thread; loading starts on the UI thread.
        ThreadUtils.runOnUiThread(new InterstitialAdLoadTask(this, loader, adUnitId));
    }

    @Override
    public final void b(Context context, ac0.c_2 adUnitId, ScarRewardedAdHandler scarRewardedAdHandler) {
        jc0.d_2 loader = new jc0.d_2(context, (kc0.b_2) ((Map) this.adsCache.value).get(adUnitId.a), adUnitId, this.d, scarRewardedAdHandler);
        ThreadUtils.runOnUiThread(new RewardedAdLoadTask(this, loader, adUnitId));
    }
}
