/*
 * Gson deserializer that turns any JSON element into an org.json JSONObject by reparsing its text
 * form. A parse failure is rethrown as JsonParseException, which is how arrays and primitives
 * fail.
 */
package app.interaction;

import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectParser implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException exception) {
            throw new JsonParseException(exception);
        }
    }
}
