package mapping;

import java.util.function.Function;

/**
 * Maps a held value for an Optional chain; kind 28 reads a stored check result as a Boolean, where
 * anything but TRUE counts as false.
 */
public final class ValueMapper implements Function<Object, Object> {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return Boolean.TRUE.equals(value);
    }
}
