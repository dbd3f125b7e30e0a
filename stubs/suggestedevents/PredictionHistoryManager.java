// Stand-in for facebook-core's suggested-events PredictionHistoryManager, which the served
// facebook-core keeps Kotlin-internal: the predicted event of each clicked view path, kept in the
// same shared preferences the SDK reads its history from.
package suggestedevents;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class PredictionHistoryManager {

    private static final String SUGGESTED_EVENTS_HISTORY = "SUGGESTED_EVENTS_HISTORY";
    private static final String CLICKED_PATH_STORE = "com.facebook.internal.SUGGESTED_EVENTS_HISTORY";

    private PredictionHistoryManager() {}

    /** Records the event predicted for a view path. */
    public static synchronized void addPrediction(String pathId, String predictedEvent) {
        SharedPreferences preferences = FacebookSdk.getApplicationContext()
                .getSharedPreferences(SUGGESTED_EVENTS_HISTORY, Context.MODE_PRIVATE);
        JSONObject paths;
        try {
            paths = new JSONObject(preferences.getString(CLICKED_PATH_STORE, "{}"));
            paths.put(pathId, predictedEvent);
        } catch (JSONException e) {
            return;
        }
        preferences.edit().putString(CLICKED_PATH_STORE, paths.toString()).apply();
    }
}
