/*
 * Android deeplink launcher base class. Subclasses implement only the Uri form; the other
 * overloads here funnel into it or into launchDeeplinkImpl, each with launch data for a plain or a
 * for-result start.
 */
package co.sylavik.app.deeplink;

import android.net.Uri;

import app.deeplink3.DeeplinkLauncher;

import java.util.HashMap;

/**
 * Launches deeplinks on Android, plainly or for a result.
 */
public abstract class AndroidDeeplinkLauncher extends DeeplinkLauncher<AndroidDeeplinkLaunchData> {

    public abstract void launchDeeplink(Uri deeplinkUri, AndroidDeeplinkLaunchData launchData);

    public void launchDeeplink(Uri deeplinkUri) {
        launchDeeplink(deeplinkUri, AndroidDeeplinkLaunchData.notForResult());
    }

    @Override
    public void launchDeeplink(String deeplink) {
        // The String form goes to launchDeeplinkImpl with a null deeplink context, so no keywords
        // are substituted.
        launchDeeplinkImpl(deeplink, AndroidDeeplinkLaunchData.notForResult(), null);
    }

    public void launchDeeplinkForResult(Uri deeplinkUri, int requestCode) {
        // For-result launches from these overloads carry an empty extras map.
        launchDeeplink(deeplinkUri, AndroidDeeplinkLaunchData.forResult(requestCode, new HashMap<>()));
    }

    public void launchDeeplinkForResult(String deeplink, int requestCode) {
        launchDeeplinkImpl(deeplink, AndroidDeeplinkLaunchData.forResult(requestCode, new HashMap<>()), null);
    }
}
