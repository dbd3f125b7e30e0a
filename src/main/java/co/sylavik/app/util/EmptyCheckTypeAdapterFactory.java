package co.sylavik.app.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * For one type: JSON that is null or an empty object reads as null instead of an object with
 * every field unset; anything else is read by Gson's own adapter for the type.
 */
public final class EmptyCheckTypeAdapterFactory implements TypeAdapterFactory {
    private final Class<?> type;

    public EmptyCheckTypeAdapterFactory(Class<?> type) {
        this.type = type;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() != type) {
            return null;
        }
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, typeToken);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement json = Streams.parse(in);
                if (json.isJsonNull() || (json.isJsonObject() && json.getAsJsonObject().size() == 0)) {
                    return null;
                }
                return delegate.fromJsonTree(json);
            }
        };
    }
}
