// Stand-in for the result step of facebook-core's suggested-events ViewOnClickListener, which the
// served facebook-core keeps private: a predicted event the app's settings list as a production
// event is logged for the clicked button. Eligible events would go to the SDK's private
// suggested-events endpoint; this stand-in does not send them.
package suggestedevents;

import com.facebook.FacebookSdk;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PredictedResults {

    private PredictedResults() {}

    public static void processPredictedResult(String predictedEvent, String buttonText, float[] dense) {
        FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
        if (settings == null || settings.getSuggestedEventsSetting() == null) {
            return;
        }
        JSONArray productionEvents;
        try {
            productionEvents = new JSONObject(settings.getSuggestedEventsSetting()).optJSONArray("production_events");
        } catch (JSONException e) {
            return;
        }
        if (productionEvents == null) {
            return;
        }
        for (int i = 0; i < productionEvents.length(); i++) {
            if (predictedEvent.equals(productionEvents.optString(i))) {
                InternalAppEventsLogger.createInstance(FacebookSdk.getApplicationContext()).logEventFromSE(predictedEvent, buttonText);
                return;
            }
        }
    }
}
