/*
 * Lets a value declared as the abstract Operation keep its concrete subclass across a save and
 * load. On write, the adapter wraps the subclass's own JSON in an envelope that names the class.
 * On read, it loads the named class and parses the inner object with that class's adapter.
 */
package co.sylavik.shared.operation.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a queued Operation (kept in the operationholder table as JSON of the base type) as its
 * class name under "type" and its own fields under "data", and reads it back as that class.
 */
public final class OperationTypeAdapterFactory implements TypeAdapterFactory {
    private static final String TYPE = "type";
    private static final String DATA = "data";

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only the exact Operation type is handled. A value declared as a concrete subclass is
        // written without the envelope, and that JSON cannot be read back through Operation.
        if (type.getRawType() != Operation.class) {
            return null;
        }
        TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
        // getDelegateAdapter skips factories up to and including this one, so the subclass gets
        // the adapter Gson would pick without it.
        TypeAdapterFactory skipPast = this;
        return (TypeAdapter<T>) new TypeAdapter<Operation>() {
            @Override
            public void write(JsonWriter out, Operation value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The adapter is looked up from the runtime class on every write.
                TypeAdapter<Operation> delegate = (TypeAdapter<Operation>) gson.getDelegateAdapter(skipPast, TypeToken.get(value.getClass()));
                JsonObject object = new JsonObject();
                // The full class name is stored, so renaming or moving an Operation subclass
                // leaves queued rows already written under the old name unreadable.
                object.addProperty(TYPE, value.getClass().getName());
                object.add(DATA, delegate.toJsonTree(value));
                elements.write(out, object);
            }

            @Override
            public Operation read(JsonReader in) throws IOException {
                JsonElement element = elements.read(in);
                if (element == null || element.isJsonNull()) {
                    return null;
                }
                JsonObject object = element.getAsJsonObject();
                Class<? extends Operation> target;
                try {
                    // A missing or non-string "type", an unknown class, or a class that is not an
                    // Operation all end up as one JsonParseException carrying the whole element.
                    target = Class.forName(object.get(TYPE).getAsString()).asSubclass(Operation.class);
                } catch (RuntimeException | ClassNotFoundException e) {
                    throw new JsonParseException("Unknown operation type in " + element, e);
                }
                return gson.getDelegateAdapter(skipPast, TypeToken.get(target)).fromJsonTree(object.get(DATA));
            }
        };
    }
}
