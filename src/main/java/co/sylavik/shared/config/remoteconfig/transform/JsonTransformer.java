package co.sylavik.shared.config.remoteconfig.transform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON config handed to a config transform script as "config". The script reads and writes its
 * keys as properties (the rule engine resolves config.key through get and set); nested objects
 * come back wrapped the same way and arrays as lists. toString gives the JSON text, which is what
 * a transformed config is stored as.
 */
public final class JsonTransformer {
    public final JSONObject json;

    public JsonTransformer(JSONObject json) {
        this.json = json;
    }

    /** The value under key, or null when the key is absent or holds JSON null. */
    public Object get(String key) {
        return wrap(json.opt(key));
    }

    public void set(String key, Object value) throws JSONException {
        json.put(key, unwrap(value));
    }

    @Override
    public String toString() {
        return json.toString();
    }

    private static Object wrap(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return new JsonTransformer((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(wrap(array.opt(i)));
            }
            return list;
        }
        return value;
    }

    private static Object unwrap(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof JsonTransformer) {
            return ((JsonTransformer) value).json;
        }
        if (value instanceof Map) {
            Map<Object, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put(entry.getKey(), unwrap(entry.getValue()));
            }
            return new JSONObject(copy);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection) value) {
                array.put(unwrap(item));
            }
            return array;
        }
        return value;
    }
}
