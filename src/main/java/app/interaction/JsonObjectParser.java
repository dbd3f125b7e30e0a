package app.interaction;

import com.google.gson.JsonParseException;
import com.google.gson.n_2;
import com.google.gson.o_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a Gson element into an org.json JSONObject by reparsing its string form.
 */
public final class JsonObjectParser implements n_2 {
    @Override
    public Object a(o_2 json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException exception) {
            // Any JSON that is not an object fails here. The JSONException is wrapped so Gson
            // callers see JsonParseException.
            throw new JsonParseException(exception);
        }
    }
}
