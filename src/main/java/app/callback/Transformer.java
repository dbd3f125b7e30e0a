package app.callback;

/** Maps one value to another. */
public interface Transformer {
    Object transform(Object value);
}
