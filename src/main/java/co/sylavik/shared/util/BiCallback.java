package co.sylavik.shared.util;

/**
 * A callback taking two values.
 */
public interface BiCallback<A, B> {
    void invoke(A first, B second);
}
