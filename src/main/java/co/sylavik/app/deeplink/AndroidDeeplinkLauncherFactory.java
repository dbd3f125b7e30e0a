/*
 * Creates deeplink launchers bound to a Context that all share one DeeplinkIntentBuilder. A launch
 * builds the intent through that builder, copies the launch data's extras onto it, and then starts
 * it. A non-Activity context starts it in a new task; an activity starts it either for a result or
 * plainly. String deeplinks first get their deeplink-context keywords replaced by values, and a
 * deeplink that no activity handles is logged instead of thrown.
 */
package co.sylavik.app.deeplink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import app.deeplink3.DeeplinkContext;
import co.sylavik.shared.Ln;

import java.util.Map;

/**
 * Makes the deeplink launcher of an activity: deeplinks become intents (through the
 * DeeplinkIntentBuilder) that the activity starts, for a result when asked.
 */
public final class AndroidDeeplinkLauncherFactory {
    /**
     * Logs under the launcher's name, not the factory's.
     */
    private static final String TAG = "AndroidDeeplinkLauncher";

    public final DeeplinkIntentBuilder deeplinkIntentBuilder;

    public AndroidDeeplinkLauncherFactory(DeeplinkIntentBuilder deeplinkIntentBuilder) {
        this.deeplinkIntentBuilder = deeplinkIntentBuilder;
    }

    /**
     * Both create overloads build the same launcher class; only the runtime type of the context
     * decides how start launches.
     */
    public AndroidDeeplinkLauncher create(AppCompatActivity activity) {
        return new ActivityDeeplinkLauncher(activity, deeplinkIntentBuilder);
    }

    /**
     * The launcher of the application (the rule engine's): its deeplinks start in a new task, and
     * none is started for a result.
     */
    public AndroidDeeplinkLauncher create(Context context) {
        // Passing an Activity here still allows for-result starts, because start checks the
        // context's type at launch time.
        return new ActivityDeeplinkLauncher(context, deeplinkIntentBuilder);
    }

    /**
     * The only implementation behind both create overloads.
     */
    static final class ActivityDeeplinkLauncher extends AndroidDeeplinkLauncher {
        /**
         * Despite its name, this field holds any Context; start checks whether it is an Activity.
         */
        private final Context activity;
        private final DeeplinkIntentBuilder intentBuilder;

        ActivityDeeplinkLauncher(Context activity, DeeplinkIntentBuilder intentBuilder) {
            this.activity = activity;
            this.intentBuilder = intentBuilder;
        }

        @Override
        public void launchDeeplink(Uri deeplinkUri, AndroidDeeplinkLaunchData launchData) {
            // The Uri form skips keyword substitution and goes straight to the builder's Uri
            // overload, so the resolver is not applied.
            start(intentBuilder.buildDeeplinkIntent(activity, deeplinkUri), launchData);
        }

        /** Keywords of the deeplink context ({{NAME}} and the like) are filled in first. */
        @Override
        public void launchDeeplinkImpl(String deeplink, AndroidDeeplinkLaunchData launchData, DeeplinkContext deeplinkContext) {
            String filled = deeplink;
            // A null context or a null keyword map leaves the deeplink unchanged.
            if (deeplinkContext != null && deeplinkContext.getKeywords() != null) {
                for (Map.Entry<String, String> keyword : deeplinkContext.getKeywords().entrySet()) {
                    if (keyword.getValue() != null) {
                        // Each key is replaced literally wherever it occurs, in the map's
                        // iteration order, and entries with null values are skipped, so their
                        // placeholders stay in the string. For example, key {{NAME}} with value
                        // Ana turns hello/{{NAME}} into hello/Ana.
                        filled = filled.replace(keyword.getKey(), keyword.getValue());
                    }
                }
            }
            // The builder's String overload runs the filled deeplink through the resolver and then
            // parses it into a Uri.
            start(intentBuilder.buildDeeplinkIntent(activity, filled), launchData);
        }

        private void start(Intent intent, AndroidDeeplinkLaunchData launchData) {
            // A null launch data is treated as a plain launch with no extras.
            AndroidDeeplinkLaunchData data = launchData == null ? AndroidDeeplinkLaunchData.notForResult() : launchData;
            // Extras go onto the intent before either kind of start, and a key already on the
            // intent is overwritten.
            for (Map.Entry<String, String> extra : data.extras.entrySet()) {
                intent.putExtra(extra.getKey(), extra.getValue());
            }
            try {
                // A context that is not an Activity cannot start for a result and needs
                // FLAG_ACTIVITY_NEW_TASK, so on this branch isForResult is ignored.
                if (!(activity instanceof Activity)) {
                    activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (data.isForResult) {
                    ((Activity) activity).startActivityForResult(intent, data.requestCode);
                } else {
                    // A plain start from an activity adds no flags.
                    activity.startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                // Only ActivityNotFoundException is caught, and the log shows the intent's data
                // Uri; any other failure propagates to the caller.
                Ln.e(TAG, e, "No activity handles deeplink %s", intent.getData());
            }
        }
    }
}
