package co.sylavik.shared.util;

/** Holds the mapping function type. */
public final class Mapping {

    private Mapping() {
    }

    /** Maps one value to another. */
    public interface Function<T, R> {
        R map(T value);
    }
}
