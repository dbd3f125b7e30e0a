package co.sylavik.shared.util;

/**
 * Something to do, without arguments or result.
 */
public interface Action {
    void invoke();
}
