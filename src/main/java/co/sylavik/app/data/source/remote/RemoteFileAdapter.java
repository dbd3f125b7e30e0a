/*
 * Gson deserializer that turns a JSON string value into a RemoteFile holding that URI, or null.
 */
package co.sylavik.app.data.source.remote;

import text.StringUtils;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import java.lang.reflect.Type;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public class RemoteFileAdapter implements JsonDeserializer<RemoteFile> {
    @Override
    public final RemoteFile deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString throws for JSON objects, so the field must hold a primitive.
        String uri = json.getAsString();
        // When StringUtils.isEmpty reports the value empty, the field becomes null instead of a
        // RemoteFile.
        return !StringUtils.isEmpty(uri) ? new RemoteFile(uri) : null;
    }
}
