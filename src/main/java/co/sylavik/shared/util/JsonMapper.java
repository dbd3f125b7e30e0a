package co.sylavik.shared.util;

import com.google.gson.Gson;

/**
 * A JsonConverter backed by Gson; tag names the mapper in logs.
 */
public class JsonMapper extends JsonConverter {
    public final Gson gson;
    public final String tag;

    public JsonMapper(Gson gson, String tag) {
        this.gson = gson;
        this.tag = tag;
    }

    @Override
    public String writeJson(Object obj, Class classType) {
        return gson.toJson(obj, classType);
    }

    @Override
    public Object parseJson(String json, Class classType) {
        return gson.fromJson(json, classType);
    }

    /** The object read from json and validated; see {@link #deserialize(String, Class)}. */
    @SuppressWarnings("unchecked")
    public <T> T fromJson(String json, Class<T> classType) {
        return (T) deserialize(json, classType);
    }
}
