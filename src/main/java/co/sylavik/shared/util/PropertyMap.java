package co.sylavik.shared.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics traits by name. put takes the value first and the trait name second.
 */
public class PropertyMap extends HashMap<String, Object> {

    public PropertyMap put(Object value, String key) {
        super.put(key, value);
        return this;
    }

    /** The same as put(Object, String); it makes two string arguments unambiguous. */
    public PropertyMap put(String value, String key) {
        super.put(key, value);
        return this;
    }

    /** The entries as a JSON object; null values and keys are left out. */
    public static JSONObject toJson(Map<String, ?> map) {
        JSONObject json = new JSONObject();
        if (map == null) {
            return json;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            try {
                json.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
            } catch (JSONException e) {
                // a value JSON cannot hold is left out
            }
        }
        return json;
    }
}
