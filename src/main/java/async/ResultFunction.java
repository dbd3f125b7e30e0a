package async;

/** Maps a result to the next value (or task) in a chain. */
public interface ResultFunction {
    Object apply(Object value);
}
