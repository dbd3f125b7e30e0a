/*
 * Runnable that looks up two string values for a context. Each non-empty value is passed to the
 * parameter object, keyed "gaid" and "lat", and the second is first parsed into a Boolean.
 */
package app.advertising;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.c.a_2;
import com.ironsource.environment.h_2;

public final class GaidFetcher implements Runnable {
    public final a_2 context;
    public final Context target;

    public GaidFetcher(a_2 params, Context context) {
        this.context = params;
        this.target = context;
    }

    @Override
    public final void run() {
        a_2 params = this.context;
        try {
            Context context = this.target;
            if (context != null) {
                String advertisingId = h_2.C(context);
                if (!TextUtils.isEmpty(advertisingId)) {
                    params.a("gaid", advertisingId);
                }
                String limitAdTracking = h_2.D(context);
                if (!TextUtils.isEmpty(limitAdTracking)) {
                    // parseBoolean yields true only for "true" in any letter case; any other
                    // non-empty text becomes false.
                    params.a("lat", Boolean.valueOf(Boolean.parseBoolean(limitAdTracking)));
                }
            }
        } catch (Exception unused) {
        }
        // Runs on every path, including a null context or a failed lookup.
        params.b.set(false);
    }
}
