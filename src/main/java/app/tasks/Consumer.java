package app.tasks;

/** Accepts one value. */
public interface Consumer<T> {
    void accept(T value);
}
