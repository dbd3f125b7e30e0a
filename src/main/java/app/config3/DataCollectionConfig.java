/*
 * Decides once, at construction, whether data collection starts enabled for one app id, and keeps
 * that result alongside the supplied publisher. A value stored in shared preferences wins; failing
 * that, a boolean in the application's manifest metadata is used; failing both, collection
 * defaults to enabled. The result is final, so later changes to preferences or metadata are not
 * seen by this instance.
 */
package app.config3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.events.Publisher;

/**
 * Internal helper for determining whether data collection is enabled by default.
 */
public final class DataCollectionConfig {

    public final Publisher callback;
    public final boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String appId, Publisher callback) {
        // Preferences and package data are read through device-protected storage, which Android
        // makes available before the user first unlocks the device.
        Context deviceProtectedStorageContext =
                androidx.core.content.ContextCompat.createDeviceProtectedStorageContext(context);
        boolean enabled = true;
        SharedPreferences sharedPreferences =
                deviceProtectedStorageContext.getSharedPreferences(
                        "com.google.firebase.common.prefs:" + appId, Context.MODE_PRIVATE);
        this.callback = callback;
        // Checking contains first separates an explicit stored value, including false, from an
        // absent key, which falls through to the manifest lookup.
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled =
                    sharedPreferences.getBoolean(
                            "firebase_data_collection_default_enabled", true);
        } else {
            // If the package cannot be found, the NameNotFoundException is swallowed and enabled
            // keeps its default of true.
            try {
                PackageManager packageManager =
                        deviceProtectedStorageContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(
                                    deviceProtectedStorageContext.getPackageName(),
                                    PackageManager.GET_META_DATA);
                    // Any missing piece, such as no ApplicationInfo, no metadata bundle or no
                    // matching key, leaves enabled at true.
                    if (applicationInfo != null
                            && applicationInfo.metaData != null
                            && applicationInfo.metaData.containsKey(
                            "firebase_data_collection_default_enabled")) {
                        enabled =
                                applicationInfo.metaData.getBoolean(
                                        "firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        dataCollectionEnabled = enabled;
    }

}
