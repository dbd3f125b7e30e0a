/*
 * Builds the outcome payload for one ad format, keeping each event that converts to JSON and
 * dropping the rest.
 */
package outcome;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SspOutcomeRequest extends OutcomeRequest {

    public SspOutcomeRequest(int adFormat) {
        mAdFormat = adFormat;
    }

    @Override
    public final String buildPayload(ArrayList<com.ironsource.mediationsdk.a.c_2> arrayList, JSONObject jSONObject) {
        // A null parameter object becomes an empty one, so wrapEvents always gets non-null params.
        // Each call replaces the stored mCommonParams.
        mCommonParams = jSONObject == null ? new JSONObject() : jSONObject;
        JSONArray jSONArray = new JSONArray();
        // A null or empty list still produces a payload, with an empty events array.
        if (arrayList != null && !arrayList.isEmpty()) {
            for (com.ironsource.mediationsdk.a.c_2 event : arrayList) {
                JSONObject eventJson = eventToJson(event);
                if (eventJson != null) {
                    jSONArray.put(eventJson);
                }
            }
        }
        return wrapEvents(jSONArray);
    }

    @Override
    public final String getName() {
        return "outcome";
    }

    @Override
    public final String getUrl() {
        return "https://outcome-ssp.supersonicads.com/mediation?adUnit=3";
    }
}
