/*
 * Turns objects into JSON strings and back through the supplied JsonConverter, passing
 * Operation.class as the type both ways, so every round trip is typed as Operation.
 */
package app.database;

import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.util.JsonConverter;

import app.serialization.Serializer;

public final class ObjectSerializer implements Serializer {
    public final JsonConverter mapper;

    public ObjectSerializer(JsonConverter mapper) {
        this.mapper = mapper;
    }

    @Override
    public final String serialize(Object object) throws Exception {
        return mapper.serialize(object, Operation.class);
    }

    @Override
    public final Object deserialize(String json) throws Exception {
        return mapper.deserialize(json, Operation.class);
    }
}
