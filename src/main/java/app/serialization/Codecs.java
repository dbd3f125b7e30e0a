/*
 * Holds a shared Serializer in a mutable static field, plus Tagged, an immutable pair of a value
 * and its string key.
 */
package app.serialization;

public final class Codecs {
    public static Serializer codec;

    public final static class Tagged<T> {
        public final T value;
        public final String key;

        public Tagged(T value, String key) {
            this.value = value;
            this.key = key;
        }
    }
}
