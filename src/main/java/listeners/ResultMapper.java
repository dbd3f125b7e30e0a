package listeners;

/** One mapping step from a value to a result. */
public interface ResultMapper<T, R> {
    R map(T value);
}
