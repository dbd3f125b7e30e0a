/*
 * Base for building outcome payloads. Subclasses supply the name, the URL and buildPayload, which
 * sets mCommonParams, converts each event with eventToJson and wraps the result with wrapEvents.
 */
package outcome;

import android.text.TextUtils;

import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class OutcomeRequest {

    public int mAdFormat;
    public JSONObject mCommonParams;
    public String mOutcomeName;

    public abstract String getName();

    public abstract String getUrl();

    public static JSONObject eventToJson(com.ironsource.mediationsdk.a.c_2 event) {
        JSONObject json;
        try {
            // Parses event.c() when it is non-empty, then adds eventId and timestamp, replacing
            // any keys of the same name. A parse or put failure returns null, which callers must
            // skip.
            json = !TextUtils.isEmpty(event.c()) ? new JSONObject(event.c()) : new JSONObject();
            json.put("eventId", event.a());
            json.put("timestamp", event.b());
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    public final String wrapEvents(JSONArray jSONArray) {
        try {
            if (mCommonParams != null) {
                // Works on a copy built from the string form of mCommonParams, so adding timestamp
                // and events leaves the stored params unchanged. A null mCommonParams or any
                // exception yields an empty string.
                JSONObject jSONObject = new JSONObject(mCommonParams.toString());
                jSONObject.put("timestamp", IronSourceUtils.getTimeStamp());
                // Format 2 puts the array under InterstitialEvents; every other format puts it
                // under events.
                jSONObject.put(mAdFormat != 2 ? "events" : "InterstitialEvents", jSONArray);
                return jSONObject.toString();
            }
        } catch (Exception e) {
            // any failure falls through to an empty payload
        }
        return "";
    }

    public abstract String buildPayload(ArrayList<com.ironsource.mediationsdk.a.c_2> arrayList, JSONObject jSONObject);
}
