package app.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import co.thefab.mind.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.webview.WebviewActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.util.MiscUtils;

import app.animation2.DefaultUrlSupplier;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import app.support3.FunctionDispatcher;
import app.ui.callbacks.DeferredAction;
import app.ui.dialogs.AlertDialogs;
import app.util.support.BrandWhitelist;
import onboarding3.DispatchPredicate;
import text.StringAppender;
import text.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Arrays;
import java.util.Optional;

public final class ActivityUtils {

    /**
     * Returns true only when the availability check returns 0. Any other code shows a dialog the
     * user cannot cancel, and the method returns false.
     */
    public static boolean checkPlayServices(BaseActivity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(activity);
        boolean available = true;
        if (resultCode != 0) {
            // Result codes for which the Play services error dialog is shown
            if (resultCode == 1 || resultCode == 2 || resultCode == 3 || resultCode == 9) {
                Dialog dialog = availability.getErrorDialog(activity, resultCode, 9000, null);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                Ln.e(activity.getScreenName(), "Required google play services in not installed");
                // This branch covers codes the Play services dialog does not handle. Its close
                // action opens support and finishes the activity.
                MessageDialogBuilder dialogBuilder = AlertDialogs.DialogFactory.createReportIssueDialog(activity, R.color.black_100pc, null, new DeferredAction(activity, 2), new FeedbackCloseAction(), null, null);
                dialogBuilder.setNeutralText(R.string.ok);
                dialogBuilder.cancelable = false;
                MessageDialogBuilder.TextMessageBuilder messageBuilder = dialogBuilder.new TextMessageBuilder(24, dialogBuilder);
                messageBuilder.text = String.format(activity.getString(R.string.google_play_services_error_message));
                messageBuilder.buildDialog().show();
            }
            available = false;
        }
        return available;
    }

    public static Intent createOverlayPermissionIntent(Context context) {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
    }

    /**
     * The "home" meta-data value is appended directly to a fixed prefix, so it must supply its own
     * leading dot. For example, ".ui.Home" yields the prefix followed by ".ui.Home". Callers catch
     * NullPointerException because metaData is null when the manifest declares none.
     */
    public static String getHomeActivityName(Activity activity) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo = activity.getPackageManager()
                .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        return "co.sylavik.app" + applicationInfo.metaData.getString("home");
    }

    /**
     * Returns "" when the extra is missing or empty. If decoding is unsupported, the raw value is
     * returned unchanged. Example: "a%2Fb+c" decodes to "a/b c".
     */
    public static String getDecodedExtra(Intent intent, String extra) {
        String encodedString = intent.getStringExtra(extra);
        if (StringUtils.isEmpty(encodedString)) {
            return "";
        }
        try {
            return URLDecoder.decode(encodedString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return encodedString;
        }
    }

    /**
     * The current activity is finished first, even if the home class cannot be resolved
     * afterwards. In that case the failure is only logged and nothing is started.
     */
    public static void restartToHome(Activity activity, boolean clearTask, boolean dravoVioWasChanged) {
        activity.finish();
        try {
            Intent intent = new Intent(activity, Class.forName(getHomeActivityName(activity)));
            // With CLEAR_TOP and SINGLE_TOP, an existing home instance is reused and any
            // activities above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            if (clearTask) {
                // Android applies CLEAR_TASK only together with NEW_TASK, which is always set
                // above.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            if (dravoVioWasChanged) {
                intent.putExtra("dravovio_changed", "dravovio_changed");
            }
            intent.putExtra("openHomeTab", true);
            activity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            Ln.e("ActivityUtils", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Ln.e("ActivityUtils", "Failed to load meta-data, NullPointer: " + e.getMessage());
        } catch (ClassNotFoundException e) {
            Ln.e("ActivityUtils", "Failed to load class, ClassNotFound: " + e.getMessage());
        }
    }

    /**
     * @param activity to check
     * @return true if the given activity is the one named by the "home" meta-data of the application,
     * else false
     */
    public static boolean isHomeActivity(Activity activity) {
        try {
            String homeActivityName = getHomeActivityName(activity);
            // This is an exact class-name match, so a subclass of the home activity returns false.
            return activity.getClass()
                    .getName()
                    .equals(homeActivityName);
        } catch (PackageManager.NameNotFoundException e) {
            Ln.e("ActivityUtils", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Ln.e("ActivityUtils", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return false;
    }

    /** True when the activity was started by the deep link dispatcher (its intent carries the flag). */
    public static boolean isLaunchedFromDeepLink(Activity activity) {
        Intent intent = activity.getIntent();
        return intent != null && intent.getBooleanExtra(com.airbnb.deeplinkdispatch.DeepLink.IS_DEEP_LINK, false);
    }

    /**
     * Onboarding is skipped only when the launching intent says so, as a main deep link with
     * onboarding=false does. A missing or empty extra means onboarding is needed.
     */
    public static boolean needsOnboarding(Activity activity) {
        Intent intent = activity.getIntent();
        String onboarding = intent == null ? null : intent.getStringExtra("onboarding");
        return StringUtils.isEmpty(onboarding) || Boolean.parseBoolean(onboarding);
    }

    /**
     * Setup is done once the activity is neither finishing, as after a redirect from onCreate, nor
     * destroyed.
     */
    public static boolean isSetupDone(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    @Deprecated
    public static void openDeeplink(Activity activity, Uri deeplinkUri) {
        AndroidDeeplinkLauncher deeplinkLauncher = getDeeplinkLauncher(activity);
        deeplinkLauncher.launchDeeplink(deeplinkUri);
    }

    @Deprecated
    public static void openDeeplinkByString(Activity activity, String deeplinkString) {
        AndroidDeeplinkLauncher deeplinkLauncher = getDeeplinkLauncher(activity);
        deeplinkLauncher.launchDeeplink(deeplinkString);
    }

    /**
     * If the app is already exempt from battery optimization, this opens a web page of per-device
     * instructions. Otherwise it opens the system battery optimization settings.
     */
    public static void openBatteryOptimizationSettings(FragmentActivity activity) {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            String whitelistUrl = activity.getString(R.string.whitelisting_instructions_url);
            // No instructions URL is configured, so nothing is opened.
            if (!StringUtils.isNotEmpty(whitelistUrl)) {
                return;
            }

            boolean hasCustomModelInstructions = BrandWhitelist.findDeviceEntry() != null;
            if (hasCustomModelInstructions) {
                // Appends the device entry's anchor, giving "<url>#<anchor>".
                whitelistUrl = StringAppender.builderOf(whitelistUrl, "#")
                        .append(((BrandWhitelist.BrandWhitelistEntry) BrandWhitelist.findDeviceEntry().second).getUrlAnchor())
                        .toString();
            } else {
                if (StringUtils.isNotEmpty(Build.BRAND)) {
                    Optional brand = Arrays.stream(BrandWhitelist.BrandWhitelistEntry.values())
                            .map(new FunctionDispatcher(2))
                            .filter(new DispatchPredicate(1))
                            .findFirst();
                    if (brand.isPresent()) {
                        whitelistUrl = StringAppender.builderOf(whitelistUrl, "#")
                                .append((String) brand.get())
                                .toString();
                    }
                }
            }
            activity.startActivity(WebviewActivity.UrlIntentFactory.newIntent(activity, whitelistUrl));
        } else {
            Intent batteryOptimizationsIntent = new Intent();
            batteryOptimizationsIntent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            activity.startActivity(batteryOptimizationsIntent);
        }

    }

    /**
     * Prefers the launcher injected into the screen's component. Otherwise it builds one from the
     * application component and logs an error.
     */
    public static AndroidDeeplinkLauncher getDeeplinkLauncher(Activity activity) {
        if (activity instanceof ComponentProvider) {
            Object component = ((ComponentProvider<?>) activity).provideComponent();
            if (component instanceof ScreenInjector) {
                return ((ScreenInjector) component).getDeeplinkLauncher();
            }
        }

        Ln.e("ActivityUtils", "Could not obtain `DeeplinkLauncher` instance. Manually building one to recover.");
        return SylaVikApplication.getAppComponent(activity)
                .deeplinkLauncherFactoryProvider
                .get()
                .create(activity);
    }

    /**
     * setPackage limits the intent to the Play Store app. If that app is missing, the exception is
     * logged and nothing opens.
     */
    public static void openPlayStoreListing(FragmentActivity activity) {
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=co.thefab.mind");
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(uri)
                    .setPackage("com.android.vending"));
        } catch (android.content.ActivityNotFoundException anfe) {
            Ln.e("ActivityUtils", anfe, "Cannot redirect to GooglePlay");
        }
    }

    public static void openWebview(Activity activity, Optional<String> optionalQuery) {
        // The supplier is called only when no query is given.
        String query = optionalQuery.orElseGet(new DefaultUrlSupplier(activity, 2));
        activity.startActivity(WebviewActivity.UrlIntentFactory.newIntent(activity, query));
    }

    public static void applyImmersiveMode(AppCompatActivity appCompatActivity) {
        int uiOptions = appCompatActivity.getWindow().getDecorView().getSystemUiVisibility();
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            if (MiscUtils.isFlagSet(uiOptions)) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }

        // XOR flips each flag, so calling this twice restores the original state. Starting with
        // none of the three flags set, one call sets all three and a second call clears them.
        int newUiOptions = uiOptions;
        // Toggle navigation bar hiding.
        newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        // Toggle status bar hiding.
        newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;

        // Toggle sticky immersive mode.
        newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        appCompatActivity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
}
