/*
 * Builds share deep links under the app scheme with the path share/<option id>, puts the config
 * key and extra values in query parameters, and opens them from the given activity with
 * ActivityUtils.openDeeplink. The instance method share always uses the generic option with
 * caller-supplied values. The static shareSkillLevel chooses its config key and id parameter based
 * on whether the goal is completed. Neither static method touches the injected fields.
 */
package co.sylavik.app.ui.screen;

import android.net.Uri;

import co.sylavik.shared.config.share.model.ShareOption;
import co.sylavik.shared.data.SkillLevel;

import java.util.Map;

import app.config4.RemoteConfigStore;
import analytics.AnalyticsTracker;
import text.StringUtils;
import app.ui.util.ActivityUtils;

public final class ShareNavigator implements ShareManager {

    public final RemoteConfigStore shareConfig;
    public final AnalyticsTracker analytics;

    public ShareNavigator(AnalyticsTracker analytics, RemoteConfigStore shareConfig) {
        this.shareConfig = shareConfig;
        this.analytics = analytics;
    }

    /**
     * For example, optionId "x", configKey "k" and params {a=1} give
     * com.example.app:/share/x?configKey=k&a=1. A blank or null key is left out, params must not
     * be null, and the parameter order follows the map's iteration order.
     */
    public static Uri buildShareUri(String optionId, String configKey, Map<String, String> params) {
        Uri.Builder uri = Uri.parse("com.example.app:/")
                .buildUpon()
                .appendPath("share")
                .appendPath(optionId);
        if (StringUtils.isNotBlank(configKey)) {
            uri.appendQueryParameter("configKey", configKey);
        }
        if (!params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uri.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return uri.build();
    }

    public static void shareSkillLevel(BaseActivity activity, SkillLevel skillLevel, boolean isGoalCompleted) {
        String screenName = activity.getScreenName();
        Uri.Builder uri = Uri.parse("com.example.app:/")
                .buildUpon()
                .appendPath("share")
                .appendPath(ShareOption.GENERIC.deeplinkValue());
        // A completed goal shares the lordeRen uid under one reserved key; otherwise the skill
        // level uid goes under another.
        if (isGoalCompleted) {
            uri.appendQueryParameter("configKey", "reserved_goal_skilllevel");
            uri.appendQueryParameter("lordeRenId", skillLevel.getLordeRen().getUid());
        } else {
            uri.appendQueryParameter("configKey", "reserved_skilllevel_letter");
            uri.appendQueryParameter("skillLevelId", skillLevel.getUid());
        }
        // The screen name is added only when it is not blank.
        if (StringUtils.isNotBlank(screenName)) {
            uri.appendQueryParameter("screenName", screenName);
        }
        final Uri shareDeeplink = uri.build();

        ActivityUtils.openDeeplink(activity, shareDeeplink);
    }

    @Override
    public void share(BaseActivity activity, String configKey, Map<String, String> params) {
        // Always uses the generic option; the configKey and params rules are those of
        // buildShareUri.
        final Uri shareDeeplink = buildShareUri(ShareOption.GENERIC.deeplinkValue(), configKey, params);
        ActivityUtils.openDeeplink(activity, shareDeeplink);
    }

}
