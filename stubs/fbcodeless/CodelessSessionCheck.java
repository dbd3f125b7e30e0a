package fbcodeless;

import android.os.Build;
import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.appevents.codeless.CodelessManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands for facebook-core CodelessManager's private codeless session check (its
 * isCheckingSession flag and checkCodelessSession task), built on the SDK's public Graph API.
 */
public final class CodelessSessionCheck {
    /** Set while a check runs, so only one is in flight. */
    public static volatile boolean started;

    private CodelessSessionCheck() {
    }

    /** Asks the app's indexing session whether app indexing is on and applies the answer. */
    public static Runnable task(String appId) {
        return () -> {
            try {
                Bundle parameters = new Bundle();
                parameters.putString("device_session_id", CodelessManager.getCurrentDeviceSessionID$facebook_core_release());
                parameters.putString("extinfo", new JSONArray().put(Build.MODEL == null ? "" : Build.MODEL).toString());
                GraphRequest request = GraphRequest.newPostRequestWithBundle(null, appId + "/app_indexing_session", parameters, null);
                JSONObject response = request.executeAndWait().getJSONObject();
                CodelessManager.updateAppIndexing$facebook_core_release(response != null && response.optBoolean("is_app_indexing_enabled", false));
            } finally {
                started = false;
            }
        };
    }
}
