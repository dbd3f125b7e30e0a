package app.animation2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.List;

/**
 * Opens web pages in a Custom Tab when a browser on the device supports them, otherwise through
 * the given fallback.
 */
public class WebViewBridge {
    /** The action a browser's Custom Tabs service answers to. */
    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    /** Opens the page some other way when no browser supports Custom Tabs. */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    public void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        String packageName = findCustomTabsPackage(activity);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /** The default browser when it supports Custom Tabs, else the first one that does; null for none. */
    static String findCustomTabsPackage(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultHandler = packageManager.resolveActivity(viewIntent, 0);
        String defaultPackage = defaultHandler != null && defaultHandler.activityInfo != null
                ? defaultHandler.activityInfo.packageName : null;
        List<ResolveInfo> handlers = packageManager.queryIntentActivities(viewIntent, 0);
        String firstSupporting = null;
        for (ResolveInfo info : handlers) {
            Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                if (info.activityInfo.packageName.equals(defaultPackage)) {
                    return defaultPackage;
                }
                if (firstSupporting == null) {
                    firstSupporting = info.activityInfo.packageName;
                }
            }
        }
        return firstSupporting;
    }
}
