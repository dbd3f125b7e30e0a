package mapping;

import java.util.Optional;

import callbacks.ResultListener;

/** Maps a task's result, picked by kind. Kind 7: a value that may be null into an Optional. */
public final class MappingFunction implements ResultListener<Object, Object> {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return Optional.ofNullable(value);
    }
}
