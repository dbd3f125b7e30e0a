package mapping;

import java.util.function.Function;

/**
 * Maps a held value for an Optional chain; kind 28 reads a stored check result as a Boolean, where
 * anything but TRUE counts as false; kind 12 reads whether the joined live challenge is hosted.
 */
public final class ValueMapper implements Function<Object, Object> {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 12) {
            // The joined live challenge (an Optional SolneZoSnapshot): whether it is a hosted one.
            return ((java.util.Optional<?>) value).map(joined -> ((live.model.SolneZoSnapshot) joined).hostingUserData != null).orElse(Boolean.FALSE);
        }
        return Boolean.TRUE.equals(value);
    }
}
