package callbacks;

/**
 * Takes a value and does something with it.
 */
public interface Consumer2<T> {
    void accept(T value);
}
