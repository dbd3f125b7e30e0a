package app.callbacks;

/** Called with one value. */
public interface Callback<T> {
    void call(T value);
}
