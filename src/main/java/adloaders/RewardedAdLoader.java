package adloaders;

import android.content.Context;

import ads.AdConfig;
import ads.AdLoadListener;

import brasator.QueryHolder;

import com.unity3d.scar.adapter.common.c_2;

/**
 * Loads one rewarded ad for a placement with its collected query. No ads are loaded in this build,
 * so the listener is never told of a loaded ad.
 */
public final class RewardedAdLoader {
    public final Context context;
    public final QueryHolder query;
    public final AdConfig request;
    public final c_2 errorHandler;

    public RewardedAdLoader(Context context, QueryHolder query, AdConfig request, c_2 errorHandler) {
        this.context = context;
        this.query = query;
        this.request = request;
        this.errorHandler = errorHandler;
    }

    public final void loadAd(AdLoadListener listener) {
    }
}
