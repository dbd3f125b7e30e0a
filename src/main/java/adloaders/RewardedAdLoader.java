package adloaders;

import android.content.Context;

import ads.AdConfig;
import ads.AdLoadListener;

import brasator.QueryHolder;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/**
 * Loads one rewarded ad for a placement with its collected query. No ads are loaded in this build,
 * so the listener is never told of a loaded ad.
 */
public final class RewardedAdLoader {
    public final Context context;
    public final QueryHolder query;
    public final AdConfig request;
    public final c_2 errorHandler;
    public final ScarRewardedAdHandler handler;

    public RewardedAdLoader(Context context, QueryHolder query, AdConfig request, c_2 errorHandler,
                            ScarRewardedAdHandler handler) {
        this.context = context;
        this.query = query;
        this.request = request;
        this.errorHandler = errorHandler;
        this.handler = handler;
    }

    public final void loadAd(AdLoadListener listener) {
    }
}
