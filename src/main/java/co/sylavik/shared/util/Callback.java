package co.sylavik.shared.util;

/**
 * Something to run, without arguments or result.
 */
public interface Callback extends Action {
    void invoke();
}
