package co.sylavik.shared.util;

/** Supplies a value when asked, e.g. a config value computed by a rule only when needed. */
public interface ValueSupplier<T> {

    T get();
}
