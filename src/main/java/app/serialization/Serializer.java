/*
 * Converts objects to strings and back; either direction may throw any exception.
 */
package app.serialization;

public interface Serializer {
    String serialize(Object object) throws Exception;

    Object deserialize(String serialized) throws Exception;
}
