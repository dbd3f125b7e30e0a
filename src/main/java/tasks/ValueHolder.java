package tasks;

import java.util.Optional;

/**
 * A mutable box for one value, for lambdas and continuations that must hand a value on between
 * chained steps (they can only capture effectively final locals).
 */
public class ValueHolder<T> {

    private volatile T value;

    public ValueHolder() {
    }

    public ValueHolder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    /**
     * True once a non-null value is held.
     */
    public boolean isSet() {
        return value != null;
    }

    /**
     * The held value, or fallback while none is held.
     */
    public T getOrDefault(T fallback) {
        T held = value;
        return held != null ? held : fallback;
    }

    public Optional<T> asOptional() {
        return Optional.ofNullable(value);
    }
}
