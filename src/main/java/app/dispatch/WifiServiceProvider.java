/*
 * Resolves the wifi service through the application context rather than the given one; a null
 * context throws NullPointerException.
 */
package app.dispatch;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Looks up the {@link WifiManager} when constructed.
 */
public final class WifiServiceProvider {
    public WifiServiceProvider(Context context) {
        WifiManager wifiService = (WifiManager) context.getApplicationContext()
                                                .getSystemService(Context.WIFI_SERVICE);
    }
}
