/*
 * Collects device, platform and app facts by implementing LanguageSettingsScreen: most getters
 * return a Build field, a system setting, a service state or an identifier, and several
 * callback-style methods do nothing. getNavigator builds a PropertyMap from the installed Google
 * Play services and Play Store versions, the locale, device data and two identifiers. The
 * advertising ID is cached per instance and the Firebase app instance ID in a static field shared
 * by every instance. Each cache is filled only by a successful read, so a failed read is tried
 * again on the next call.
 */
package app.support3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Pair;

import apptype.AppTypeNames;
import enums.EnumValues;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import com.google.android.gms.common.GoogleApiAvailability;
import app.util.support.BrandWhitelist;
import tasks.Task;
import tasks.TaskCompletionSource;
import ui.DeviceDisplay;
import app.ui.util.DimensionUtils;

import co.thefab.mind.R;
import co.sylavik.shared.Ln;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.PropertyMap;
import co.sylavik.shared.util.RuntimeAssert;

import com.adjust.sdk.Adjust;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.Locale;
import java.util.Optional;

public final class AndroidDeviceInfoProvider implements LanguageSettingsScreen {
    /**
     * Shared by all instances and filled by getSelectedLanguage; it stays null until a lookup
     * succeeds.
     */
    public static String firebaseAppInstanceId;
    /**
     * Per-instance cache for getLanguageOption; only a non-null ID is kept, so a null or failed
     * read is retried on the next call.
     */
    public String advertisingId = null;
    public final Context context;
    public final LanguageManager settings;

    public AndroidDeviceInfoProvider(Context context, LanguageManager languageManager) {
        this.context = context;
        this.settings = languageManager;
    }

    /**
     * Must run on a background thread, because getSelectedLanguage asserts it and the advertising
     * ID read fails on the main thread. Each put passes the value first and the key name second. A
     * package that is missing or unreadable is logged, and its version is recorded as 0 instead of
     * throwing.
     */
    @Override
    public PropertyMap getNavigator() {
        Context context = this.context;
        PropertyMap propertyMap = new PropertyMap();
        int i = 0;
        try {
            i = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (Exception e) {
            Ln.w("AndroidDeviceInfoProvid", e, "Failed to read gms version", new Object[0]);
        }
        propertyMap.put(Integer.valueOf(i), "gmsVersion");
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Maps the availability code to a name: 0 gives SUCCESS and 2 gives
        // SERVICE_VERSION_UPDATE_REQUIRED, while any code other than 0, 1, 2, 3, 9 or 18 is
        // recorded as UNKNOWN.
        propertyMap.put(status != 0
                ? status != 1
                ? status != 2
                ? status != 3 ? status != 9 ? status != 18 ? "UNKNOWN" : "SERVICE_UPDATING" : "SERVICE_INVALID" : "SERVICE_DISABLED"
                : "SERVICE_VERSION_UPDATE_REQUIRED" : "SERVICE_MISSING" : "SUCCESS", "gmsStatus");
        int i2 = 0;
        try {
            i2 = context.getPackageManager().getPackageInfo("com.android.vending", 0).versionCode;
        } catch (Exception e2) {
            Ln.w("AndroidDeviceInfoProvid", e2, "Failed to read play store version", new Object[0]);
        }
        propertyMap.put(Integer.valueOf(i2), "playStoreVersion");
        // A null entry means the device is not in BrandWhitelist, so deviceName is added only when
        // an entry is found, taken from the pair's first element.
        Pair powerSavingInfo = BrandWhitelist.findDeviceEntry();
        boolean z = powerSavingInfo != null;
        propertyMap.put(Boolean.valueOf(z), "deviceHasPowerSaving");
        if (z) {
            propertyMap.put(powerSavingInfo.first, "deviceName");
        }
        // The language code is upper-cased, so en is recorded as EN.
        propertyMap.put(Locale.getDefault().getLanguage().toUpperCase(), "deviceLocaleLanguage");
        propertyMap.put(Locale.getDefault().getCountry().toUpperCase(), "deviceLocaleCountry");
        propertyMap.put(Build.DEVICE, "deviceCodeName");
        propertyMap.put(38102, "appVersion");
        propertyMap.put(Boolean.valueOf(isBusy()), "deviceNotificationsEnabled");
        // The advertising ID and the Firebase app instance ID are each handed to a consumer
        // holding this map, but only when present.
        getLanguageOption().ifPresent(new DeviceInfoConsumer(propertyMap, 0));
        getSelectedLanguage().ifPresent(new DeviceIdConsumer(propertyMap, 0));
        return propertyMap;
    }

    @Override
    public Optional<String> getCurrentLanguage() {
        return Optional.of(this.settings.getLanguageTag());
    }

    @Override
    public void refresh() {
    }

    @Override
    public void showProgress() {
    }

    /**
     * Whether the user allows notifications for this app; getNavigator records it as
     * deviceNotificationsEnabled.
     */
    @Override
    public boolean isBusy() {
        return androidx.core.app.NotificationManagerCompat.from(this.context).areNotificationsEnabled();
    }

    /**
     * True on Android 10 (API 29) and later.
     */
    @Override
    public boolean isLoaded() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Whether the device is set to the 24-hour clock format.
     */
    @Override
    public boolean isConnected() {
        return DateFormat.is24HourFormat(this.context);
    }

    @Override
    public void finishScreen() {
        Ln.w("AndroidDeviceInfoProvid", "hasHeadphonesConnected is not available for Android.", new Object[0]);
    }

    /**
     * Bridges Firebase's getAppInstanceId task into the app's own Task type by giving the success
     * and failure listeners the completion source. Its task is returned straight away, before the
     * lookup finishes.
     */
    public static Task<String> firebaseAppInstanceIdTask(Context context) {
        TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
        FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnSuccessListener(new TaskSuccessListener(taskCompletionSource, 0))
                .addOnFailureListener(new TaskFailureListener(taskCompletionSource, 0));
        return taskCompletionSource.task;
    }

    /**
     * Asserts a background thread, then reads the static cache. On the first call, or after an
     * earlier failure, it resolves the Firebase task through MiscUtils.getResult. An exception is
     * logged and gives empty.
     */
    @Override
    public Optional<String> getSelectedLanguage() {
        RuntimeAssert.assertInBackground("Getting firebaseAppInstanceId should be performed in Background Thread");
        if (firebaseAppInstanceId == null) {
            try {
                firebaseAppInstanceId = (String) MiscUtils.getResult(firebaseAppInstanceIdTask(this.context));
            } catch (Exception e) {
                Ln.e("AndroidDeviceInfoProvid", e, "Unable to get firebaseAppInstanceId", new Object[0]);
            }
        }
        return Optional.ofNullable(firebaseAppInstanceId);
    }

    @Override
    public void onSaveClicked() {
        Ln.i("AndroidDeviceInfoProvid", "isTallScreen not implemented for Android -> returning false", new Object[0]);
    }

    /**
     * Asynchronous form of the Firebase lookup; it neither reads nor fills the static cache, and a
     * null ID becomes an empty Optional.
     */
    @Override
    public Task<Optional<String>> loadLanguageOption() {
        return firebaseAppInstanceIdTask(this.context).onSuccess(task -> Optional.ofNullable(task.getResult()));
    }

    /**
     * Navigation bar height in pixels; a size of 0 or less gives empty.
     */
    @Override
    public Optional<Integer> getDefaultOption() {
        int dimensionPixels = DimensionUtils.getDimensionPixels(DimensionUtils.getNavigationBarId(this.context));
        if (dimensionPixels > 0) {
            return Optional.of(Integer.valueOf(dimensionPixels));
        }
        return Optional.empty();
    }

    /**
     * Returns the first value from EnumValues.values(7) whose AppTypeNames name, lower-cased,
     * equals mind, and throws if none matches. Locale.ROOT keeps the lower-casing independent of
     * the device language.
     */
    @Override
    public int getPosition() {
        for (int i : EnumValues.values(7)) {
            if (AppTypeNames.nameOf(i).toLowerCase(Locale.ROOT).equals("mind")) {
                return i;
            }
        }
        throw new IllegalStateException("AppType has not been created for this flavor");
    }

    /**
     * Status bar height in pixels, with the same rule that only a positive size is returned.
     */
    @Override
    public Optional<Integer> getDefaultPosition() {
        int dimensionPixels = DimensionUtils.getDimensionPixels(DimensionUtils.getStatusBarId(this.context));
        if (dimensionPixels > 0) {
            return Optional.of(Integer.valueOf(dimensionPixels));
        }
        return Optional.empty();
    }

    @Override
    public String getRegion() {
        return Build.MODEL;
    }

    @Override
    public String getLabel() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getHint() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getTooltip() {
        return Build.MODEL;
    }

    @Override
    public String getDescription() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Reads the ANDROID_ID secure setting; the annotation silences the lint warning on hardware
     * identifiers.
     */
    @Override
    @SuppressLint({"HardwareIds"})
    public String getTitle() {
        return Settings.Secure.getString(this.context.getContentResolver(), "android_id");
    }

    @Override
    public String getSubtitle() {
        return Adjust.getAdid();
    }

    @Override
    public String getDefaultLabel() {
        return DeviceDisplay.getDisplayName(this.context);
    }

    @Override
    public String getPlaceholder() {
        return this.context.getString(R.string.app_name);
    }

    /**
     * True when BrandWhitelist has an entry for this device, the same test getNavigator uses for
     * deviceHasPowerSaving.
     */
    @Override
    public boolean isVisible() {
        return BrandWhitelist.findDeviceEntry() != null;
    }

    @Override
    public boolean isEnabled() {
        return Settings.canDrawOverlays(this.context);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void hideError() {
    }

    /**
     * Returns the cached advertising ID when there is one; otherwise it reads the ID from Google
     * Play services, logs it and caches it. An IllegalStateException, which this read raises on
     * the main thread, goes to RuntimeAssert.crashInDebug and gives empty. I/O, Play services and
     * other runtime failures are logged and also give empty, leaving the cache unset.
     */
    @Override
    public Optional<String> getLanguageOption() {
        String str = this.advertisingId;
        if (str != null) {
            return Optional.of(str);
        }
        try {
            this.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(this.context).getId();
            Ln.i("AndroidDeviceInfoProvid", "Caching advertisingId: %s", this.advertisingId);
            return Optional.ofNullable(this.advertisingId);
        } catch (IllegalStateException e) {
            RuntimeAssert.crashInDebug(e, "Read advertisingIdInfo called from Main thread", new Object[0]);
            return Optional.empty();
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | RuntimeException e2) {
            Ln.w("AndroidDeviceInfoProvid", e2, "Failed to read advertisingIdInfo", new Object[0]);
            return Optional.empty();
        }
    }

    @Override
    public String getPlatform() {
        return "android";
    }

    @Override
    public String getPackageId() {
        return this.context.getPackageName();
    }
}
