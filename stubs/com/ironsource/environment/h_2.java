// Stand-in for the ironSource SDK's device status helper (R8 name h_2; the SDK is not served):
// C gives the advertising id, D whether ad tracking is limited ("true"/"false"), both read from
// Google Play services; without Play services these throw.
package com.ironsource.environment;

import android.content.Context;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class h_2 {

    public static String C(Context context) throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    public static String D(Context context) throws Exception {
        return String.valueOf(AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled());
    }
}
